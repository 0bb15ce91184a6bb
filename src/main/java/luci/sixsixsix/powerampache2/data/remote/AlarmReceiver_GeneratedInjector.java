/*
 * Declares the one method through which an AlarmReceiver receives its injected fields.
 */
package luci.sixsixsix.powerampache2.data.remote;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
