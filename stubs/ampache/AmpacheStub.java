/*
 * A stand-in for the music server, written from the app's own calls to its JSON API. It serves a catalog
 * folder (users/artists/albums/songs/playlists .tsv files, WAV audio, PNG art) and does real work on it:
 * hashed-passphrase handshake, sessions, filtered listings, album stats, playlist edits, streams
 * with byte ranges, art. Registered users, sessions, play counts and playlist edits live in memory only.
 * Run: java stubs/ampache/AmpacheStub.java <catalogDir> <port>   Tests: start(dir, 0) ... stop()
 */
package ampache;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AmpacheStub {
    static final String API = "6.6.1", PATH = "/server/json.server.php";
    static final Set<String> ACTIONS = Set.of("handshake", "ping", "goodbye", "register", "user", "stats", "albums", "songs",
            "song", "artists", "get_similar", "playlists", "playlist_songs", "playlist_remove_song", "stream", "download", "get_art");

    static final class User { int id; String name, pass, email, full; long created, seen; }
    record Artist(String id, String name, String genre) {}
    record Album(String id, String name, String artistId, int year, int rating, boolean flag, long added) {}
    static final class Song { String id, title, artistId, albumId, file, lyrics; int track, rating, seconds, bitrate;
        boolean flag; long playcount, lastplayed; }
    static final class Playlist { String id, name, owner; List<String> songs = new ArrayList<>(); }
    static final class Session { String user; long expires; }
    record J(String s) {}                                              // JSON text
    record FileReply(Path path, String type) {}                        // audio or art
    static final class Err extends RuntimeException {                  // an error answer
        private static final long serialVersionUID = 1;
        final String code, type;
        Err(String code, String type, String msg) { super(msg, null, false, false); this.code = code; this.type = type; }
    }

    private final Path dir;
    private final long loaded = now();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Artist> artists = new LinkedHashMap<>();
    private final Map<String, Album> albums = new LinkedHashMap<>();
    private final Map<String, Song> songs = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<String> genres = new ArrayList<>(), requests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;

    private AmpacheStub(Path dir) throws IOException {
        this.dir = dir;
        for (String[] r : tsv("users.tsv")) {
            User u = new User();
            u.id = users.size() + 1; u.name = col(r, 0); u.pass = col(r, 1); u.email = col(r, 2); u.full = col(r, 3); u.created = u.seen = loaded;
            users.put(u.name, u);
        }
        for (String[] r : tsv("artists.tsv")) {
            artists.put(col(r, 0), new Artist(col(r, 0), col(r, 1), col(r, 2)));
            if (!col(r, 2).isEmpty() && !genres.contains(col(r, 2))) genres.add(col(r, 2));
        }
        for (String[] r : tsv("albums.tsv"))
            albums.put(col(r, 0), new Album(col(r, 0), col(r, 1), col(r, 2), num(r, 3), num(r, 4), num(r, 5) != 0, Long.parseLong(col(r, 6))));
        for (String[] r : tsv("songs.tsv")) {
            Song s = new Song();
            s.id = col(r, 0); s.title = col(r, 1); s.artistId = col(r, 2); s.albumId = col(r, 3); s.track = num(r, 4); s.file = col(r, 5);
            s.rating = num(r, 6); s.flag = num(r, 7) != 0; s.playcount = num(r, 8); s.lastplayed = Long.parseLong(col(r, 9));
            s.lyrics = col(r, 10).replace("\\n", "\n");
            readWav(s);
            songs.put(s.id, s);
        }
        for (String[] r : tsv("playlists.tsv")) {
            Playlist p = new Playlist();
            p.id = col(r, 0); p.name = col(r, 1); p.owner = col(r, 2);
            for (String id : col(r, 3).split(",")) if (!id.isBlank()) p.songs.add(id.trim());
            playlists.put(p.id, p);
        }
    }

    // ---- Java API ----

    public static AmpacheStub start(File catalogDir, int port) {
        try {
            AmpacheStub s = new AmpacheStub(catalogDir.toPath());
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
            s.server.setExecutor(s.pool);
            s.server.createContext("/", s::handle);
            s.server.start();
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }
    public synchronized List<String> requests() { return new ArrayList<>(requests); }
    public synchronized List<String> playlistSongIds(String playlistId) {
        Playlist p = playlists.get(playlistId);
        return p == null ? new ArrayList<>() : new ArrayList<>(p.songs);
    }
    public synchronized boolean isSessionValid(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s != null && s.expires > now();
    }

    public static void main(String[] args) {
        if (args.length != 2) { System.err.println("usage: java AmpacheStub.java <catalogDir> <port>"); System.exit(2); }
        System.out.println("stub server on " + start(new File(args[0]), Integer.parseInt(args[1])).url());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try (ex) {
            if (!PATH.equals(ex.getRequestURI().getPath())) { send(ex, 404, "text/plain", "Not Found".getBytes(UTF_8)); return; }
            String raw = ex.getRequestURI().getRawQuery(), host = ex.getRequestHeaders().getFirst("Host"), range = ex.getRequestHeaders().getFirst("Range");
            Map<String, String> q = query(raw);
            String action = q.getOrDefault("action", "");
            Object reply;
            synchronized (this) {
                requests.add(action + " " + (raw == null ? "" : raw));
                reply = dispatch(action, q, "http://" + (host == null ? "127.0.0.1:" + port() : host), range);
            }
            if (reply instanceof FileReply f) sendFile(ex, f, range);
            else send(ex, 200, "application/json", ((J) reply).s().getBytes(UTF_8));
        } catch (IOException e) {
            // the client went away, as the player does once it has read enough
        } catch (RuntimeException e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", e.toString().getBytes(UTF_8)); } catch (IOException | RuntimeException ignored) { } // headers may be sent
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        write(ex, code, body, 0, body.length);
    }

    private static void write(HttpExchange ex, int code, byte[] data, int from, int n) throws IOException {
        ex.sendResponseHeaders(code, n == 0 ? -1 : n);
        try (OutputStream os = ex.getResponseBody()) { os.write(data, from, n); }
    }

    /** The whole file, or the one range asked for: "bytes=a-b" or "bytes=a-". */
    private static void sendFile(HttpExchange ex, FileReply f, String range) throws IOException {
        byte[] data = Files.readAllBytes(f.path());
        int len = data.length, from = 0, to = len - 1, code = 200;
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", f.type());
        h.set("Accept-Ranges", "bytes");
        String spec = range == null ? "" : range.replace(" ", "");
        if (spec.matches("bytes=\\d+-\\d*")) {
            String[] ab = spec.substring(6).split("-", -1);
            long a = Long.parseLong(ab[0]);
            long b = ab[1].isEmpty() ? len - 1 : Math.min(Long.parseLong(ab[1]), len - 1);
            if (a >= len || a > b) {
                h.set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            from = (int) a; to = (int) b; code = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        write(ex, code, data, from, to - from + 1);
    }

    // ---- actions ----

    private Object dispatch(String action, Map<String, String> q, String base, String range) {
        try {
            if (!ACTIONS.contains(action)) throw new Err("4705", "system", "Invalid Request");
            switch (action) {
                case "handshake": return handshake(q);
                case "ping": return ping(q);
                case "register": return register(q);
                case "get_art": return art(q.getOrDefault("id", ""));
                default:
            }
            User u = session(q.get("auth"));
            return switch (action) {
                case "goodbye" -> { sessions.remove(q.get("auth")); yield o("success", "goodbye: " + q.get("auth")); }
                case "user" -> user(q, base);
                case "stats" -> stats(q, base);
                // filter is matched as a case-insensitive substring, and every match is returned
                // in one reply. The offset, limit and exact parameters that Ampache's list actions
                // accept are ignored here.
                case "albums" -> o("album", albums.values().stream().filter(a -> match(a.name, q)).map(a -> album(a, base)).toList());
                case "songs" -> o("song", songs.values().stream().filter(s -> match(s.title, q)).map(s -> song(s, base)).toList());
                case "song" -> song(q, base);
                case "artists" -> o("artist", artists.values().stream().filter(a -> match(a.name, q)).map(a -> artist(a, base)).toList());
                case "get_similar" -> similar(q, base);
                case "playlists" -> o("playlist", own(u).stream().filter(p -> match(p.name, q)).map(p -> playlist(p, base)).toList());
                case "playlist_songs" -> {
                    Playlist p = playlist(q.get("filter"), u);
                    yield o("song", p.songs.stream().filter(songs::containsKey).map(id -> song(songs.get(id), base)).toList());
                }
                case "playlist_remove_song" -> {
                    Playlist p = playlist(q.get("filter"), u);
                    String id = q.get("song");
                    if (id == null || !songs.containsKey(id) || !p.songs.removeIf(id::equals)) throw notFound("song");
                    yield o("success", "song removed from playlist");
                }
                default -> audio(action, q, range);
            };
        } catch (Err e) {
            return o("error", o("errorCode", e.code, "errorAction", action, "errorType", e.type, "errorMessage", e.getMessage()));
        }
    }

    private J handshake(Map<String, String> q) {
        User u = users.get(q.getOrDefault("user", ""));
        String ts = q.get("timestamp"), auth = q.get("auth");
        if (u == null || ts == null || auth == null || !sha256(ts + sha256(u.pass)).equalsIgnoreCase(auth))
            throw new Err("4701", "account", "Received Invalid Handshake - Incorrect username or password");
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        Session s = new Session();
        s.user = u.name; s.expires = now() + 3600;
        sessions.put(token, s);
        u.seen = now();
        return o(counts(u, "auth", token, "api", API, "session_expire", iso(s.expires)));
    }

    private J ping(Map<String, String> q) {
        String token = q.get("auth");
        if (!isSessionValid(token)) return o("server", API, "version", API, "compatible", "350001");
        Session s = sessions.get(token);
        s.expires = now() + 3600;
        return o(counts(users.get(s.user), "server", API, "version", API, "compatible", "350001", "auth", token, "session_expire", iso(s.expires)));
    }

    private Object[] counts(User u, Object... first) {
        String t = iso(loaded);
        List<Object> kv = new ArrayList<>(List.of(first));
        kv.addAll(List.of("update", t, "add", t, "clean", t, "songs", songs.size(), "albums", albums.size(), "artists", artists.size(),
                "playlists", own(u).size()));
        return kv.toArray();
    }

    private User session(String token) {
        if (!isSessionValid(token)) {
            if (token != null) sessions.remove(token);
            throw new Err("4701", "session", "Session Expired");
        }
        User u = users.get(sessions.get(token).user);
        u.seen = now();
        return u;
    }

    private J register(Map<String, String> q) {
        String name = q.getOrDefault("username", "").trim(), pass = q.getOrDefault("password", ""), email = q.getOrDefault("email", "").trim();
        if (name.isEmpty()) throw bad("username is required");
        if (pass.isEmpty()) throw bad("password is required");
        if (email.isEmpty()) throw bad("email is required");
        for (User o : users.values()) {
            if (o.name.equalsIgnoreCase(name)) throw bad("username already exists");
            if (o.email.equalsIgnoreCase(email)) throw bad("email already exists");
        }
        User u = new User();
        u.id = users.size() + 1; u.name = name; u.pass = pass; u.email = email; u.full = q.getOrDefault("fullname", ""); u.created = u.seen = now();
        users.put(name, u);
        return o("success", "Registered as " + name);
    }

    private J user(Map<String, String> q, String base) {
        User u = users.get(q.getOrDefault("username", ""));
        if (u == null) throw notFound("username");
        return o("id", "" + u.id, "username", u.name, "email", u.email, "access", 25, "streamtoken", null, "fullname_public", false,
                "fullname", u.full, "disabled", false, "create_date", u.created, "last_seen", u.seen, "website", "", "state", "", "city", "",
                "art", artUrl(base, "user", "" + u.id));
    }

    private J stats(Map<String, String> q, String base) {
        if (!"album".equals(q.getOrDefault("type", "album"))) throw bad("type");
        List<Album> l = new ArrayList<>(albums.values());
        switch (q.getOrDefault("filter", "")) {
            case "recent" -> { l.removeIf(a -> lastPlayed(a) == 0); l.sort((a, b) -> Long.compare(lastPlayed(b), lastPlayed(a))); }
            case "newest" -> l.sort((a, b) -> Long.compare(b.added, a.added));
            case "highest" -> { l.removeIf(a -> a.rating == 0); l.sort((a, b) -> b.rating - a.rating); }
            case "frequent" -> { l.removeIf(a -> plays(a) == 0); l.sort((a, b) -> Long.compare(plays(b), plays(a))); }
            case "flagged" -> l.removeIf(a -> !a.flag);
            default -> throw bad("filter");
        }
        return o("album", l.stream().map(a -> album(a, base)).toList());
    }

    private J song(Map<String, String> q, String base) {
        Song s = songs.get(q.getOrDefault("filter", "")); // a song id: that one song, not wrapped
        if (s == null) throw notFound("filter");
        return song(s, base);
    }

    private J similar(Map<String, String> q, String base) {
        if (!"artist".equals(q.getOrDefault("type", "artist"))) throw bad("type");
        Artist a = artists.get(q.getOrDefault("filter", ""));
        if (a == null) throw notFound("filter");
        return o("artist", artists.values().stream().filter(o -> o != a && !a.genre.isEmpty() && o.genre.equals(a.genre)).map(o -> artist(o, base)).toList());
    }

    private Playlist playlist(String id, User u) {
        Playlist p = id == null ? null : playlists.get(id);
        if (p == null) throw notFound("filter");
        if (!p.owner.equals(u.name)) throw new Err("4742", "account", "Access Denied: playlist belongs to another user");
        return p;
    }

    /** stream / download; a stream from the start of the file counts a play. */
    private FileReply audio(String action, Map<String, String> q, String range) {
        // Only id, type and Range are read. A bitrate or format in the query is ignored and the
        // stored WAV goes out unchanged, whereas Ampache's stream action can transcode to the
        // requested bitrate.
        if (!"song".equals(q.getOrDefault("type", "song"))) throw bad("type");
        Song s = songs.get(q.getOrDefault("id", ""));
        if (s == null || !Files.isRegularFile(dir.resolve(s.file))) throw notFound("id");
        Path p = dir.resolve(s.file);
        if (action.equals("stream") && (range == null || range.replace(" ", "").matches("bytes=0-\\d*"))) { s.playcount++; s.lastplayed = now(); }
        return new FileReply(p, "audio/wav");
    }

    private FileReply art(String id) {
        Path p = dir.resolve("art").resolve(id + ".png");
        if (!id.matches("[\\w-]+") || !Files.isRegularFile(p)) p = dir.resolve("art/default.png");
        if (!Files.isRegularFile(p)) throw notFound("id");
        return new FileReply(p, "image/png");
    }

    // ---- objects ----

    private J album(Album a, String base) {
        Artist ar = artists.get(a.artistId);
        List<Song> ss = songs.values().stream().filter(s -> s.albumId.equals(a.id)).toList();
        // averagerating repeats the album's own rating, whereas Ampache reports the mean of all
        // users' ratings.
        return o("id", a.id, "name", a.name, "artist", ref(ar), "time", ss.stream().mapToInt(s -> s.seconds).sum(), "year", a.year,
                "songcount", ss.size(), "art", artUrl(base, "album", a.id), "flag", a.flag, "rating", a.rating, "averagerating", a.rating);
    }

    private J song(Song s, String base) {
        Album al = albums.get(s.albumId);
        Artist ar = artists.get(s.artistId);
        return o("id", s.id, "title", s.title, "artist", ref(ar), "album", o("id", al.id, "name", al.name),
                "track", s.track, "time", s.seconds, "year", al.year, "bitrate", s.bitrate, "mime", "audio/wav",
                "url", base + PATH + "?action=stream&type=song&id=" + enc(s.id), "art", artUrl(base, "album", al.id),
                "flag", s.flag, "rating", s.rating, "playcount", s.playcount, "lyrics", s.lyrics);
    }

    private J artist(Artist a, String base) {
        return o("id", a.id, "name", a.name, "albumcount", albums.values().stream().filter(x -> x.artistId.equals(a.id)).count(),
                "songcount", songs.values().stream().filter(x -> x.artistId.equals(a.id)).count(), "genre", genre(a),
                "art", artUrl(base, "artist", a.id));
    }

    private J playlist(Playlist p, String base) {
        return o("id", p.id, "name", p.name, "owner", p.owner, "items", p.songs.size(), "type", "private",
                "art", artUrl(base, "playlist", p.id), "flag", false, "rating", 0);
    }

    private static J ref(Artist a) { return o("id", a.id, "name", a.name); }
    private List<J> genre(Artist a) { return a.genre.isEmpty() ? List.of() : List.of(o("id", "" + (genres.indexOf(a.genre) + 1), "name", a.genre)); }
    private static String artUrl(String base, String type, String id) { return base + PATH + "?action=get_art&type=" + type + "&id=" + enc(id); }

    // ---- helpers ----

    private List<Playlist> own(User u) { return playlists.values().stream().filter(p -> p.owner.equals(u.name)).toList(); }
    private long lastPlayed(Album a) { return songs.values().stream().filter(s -> s.albumId.equals(a.id)).mapToLong(s -> s.lastplayed).max().orElse(0); }
    private long plays(Album a) { return songs.values().stream().filter(s -> s.albumId.equals(a.id)).mapToLong(s -> s.playcount).sum(); }

    private static boolean match(String name, Map<String, String> q) {
        String f = q.getOrDefault("filter", "");
        return f.isEmpty() || name.toLowerCase(Locale.ROOT).contains(f.toLowerCase(Locale.ROOT));
    }

    private static Err bad(String what) { return new Err("4710", "system", "Bad Request: " + what); }
    private static Err notFound(String param) { return new Err("4704", param, "Not Found"); }
    private static long now() { return Instant.now().getEpochSecond(); }
    private static String iso(long t) { return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").format(Instant.ofEpochSecond(t).atOffset(ZoneOffset.UTC)); }
    private static String enc(String s) { return URLEncoder.encode(s, UTF_8); }
    private static String col(String[] r, int i) { return i < r.length ? r[i].trim() : ""; }
    private static int num(String[] r, int i) { return col(r, i).isEmpty() ? 0 : Integer.parseInt(col(r, i)); }

    private static String sha256(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (!part.isEmpty()) q.putIfAbsent(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private List<String[]> tsv(String name) throws IOException {
        return Files.readAllLines(dir.resolve(name), UTF_8).stream().skip(1).filter(l -> !l.isBlank()).map(l -> l.split("\t", -1)).toList();
    }

    /** Bitrate and whole seconds of a PCM WAV file (zeros if unreadable). */
    private void readWav(Song s) {
        try {
            byte[] d = Files.readAllBytes(dir.resolve(s.file));
            ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
            long data = 0;
            int channels = 0, rate = 0, bits = 0;
            for (int pos = 12, size; pos + 8 <= d.length; pos += 8 + Math.max(0, size) + (size & 1)) {
                String id = new String(d, pos, 4, UTF_8);
                size = b.getInt(pos + 4);
                if (id.equals("fmt ")) { channels = b.getShort(pos + 10); rate = b.getInt(pos + 12); bits = b.getShort(pos + 22); }
                if (id.equals("data")) data = Math.min(size & 0xffffffffL, d.length - pos - 8);
            }
            s.bitrate = rate * channels * bits;
            s.seconds = s.bitrate > 0 ? (int) (data * 8 / s.bitrate) : 0;
        } catch (IOException | RuntimeException e) { System.err.println("stub server: cannot read " + s.file + ": " + e); }
    }

    // ---- JSON ----

    /** A JSON object from key/value pairs; values: null, String, Number, Boolean, J, or a List of those. */
    static J o(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) b.append(',');
            val(b, kv[i]);
            val(b.append(':'), kv[i + 1]);
        }
        return new J(b.append('}').toString());
    }

    private static void val(StringBuilder b, Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) b.append(v);
        else if (v instanceof J j) b.append(j.s());
        else if (v instanceof List<?> l) {
            b.append('[');
            for (int i = 0; i < l.size(); i++) val(i > 0 ? b.append(',') : b, l.get(i));
            b.append(']');
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c < 0x20 || c == 0x2028 || c == 0x2029) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
