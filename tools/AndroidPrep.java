// AndroidPrep: build step run by Maven in generate-sources. Fetches the Android libraries listed in
// android-deps.txt, unpacks their classes, links resources with aapt, writes the libraries' R classes.
// Usage: java tools/AndroidPrep.java android-deps.txt <local repository> <mvn>

import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.ToolProvider;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Steps run in a fixed order: fingerprint check, list parsing, fetching, unpacking and resource
 * gathering, aapt, the app R check, then generating and compiling library R classes. The stamps
 * are written last, so a run that ends in die leaves the old stamp or none, and the next run
 * repeats the work.
 */
public class AndroidPrep {
    /**
     * One list entry; path follows the Maven repository layout, e.g. g=a.b, a=c, v=1.0, type=aar
     * gives a/b/c/1.0/c-1.0.aar.
     */
    record Dep(String g, String a, String v, String type, boolean test) {
        Path path(Path repo) { return repo.resolve(String.join("/", g.replace('.', '/'), a, v, a + "-" + v + "." + type)); }
    }

    static final Path CLASSES = Path.of("target/classes"), TEST_CLASSES = Path.of("target/test-classes"),
        OUT = Path.of("target/android"), MANIFEST = Path.of("src/main/AndroidManifest.xml"), APP_RES = Path.of("src/main/res");
    static final String STAMP = ".android-prep.stamp";

    public static void main(String[] args) throws Exception {
        Path list = Path.of(args[0]), repo = Path.of(args[1]);
        String appPkg = pkgOf(Files.readString(MANIFEST));
        Path appR = Path.of("src/main/java", appPkg.replace('.', '/'), "R.java");
        String stamp = fingerprint(list, appR);
        // Work is skipped only when both stamps match, so cleaning either class directory forces a
        // full run.
        if (stamp.equals(read(CLASSES.resolve(STAMP))) && stamp.equals(read(TEST_CLASSES.resolve(STAMP)))) {
            System.out.println("AndroidPrep: up to date");
            return;
        }
        List<Dep> deps = new ArrayList<>();
        boolean test = false;
        for (String line : Files.readAllLines(list)) {
            line = line.strip();
            // The header moves every later line into test scope, with no way back; the next check
            // then skips the header itself because it starts with "[".
            if (line.equals("[test]")) test = true;
            if (line.isEmpty() || line.startsWith("#") || line.startsWith("[")) continue;
            // Format is group:artifact:version with an optional type that defaults to aar; a line
            // with fewer than three parts throws.
            String[] p = line.split(":");
            deps.add(new Dep(p[0], p[1], p[2], p.length > 3 ? p[3] : "aar", test));
        }
        fetch(deps, repo, args[2]);

        Path resRoot = OUT.resolve("res"), gen = OUT.resolve("gen");
        // The res tree is cleared so resources from a library no longer listed do not linger; gen
        // and the class directories are not cleared.
        deleteTree(resRoot);
        Files.createDirectories(gen);
        // --output-text-symbols makes aapt write OUT/R.txt, which is read after the run to get the
        // final ids.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", "" + MANIFEST,
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", OUT + "/resources.ap_", "-J", "" + gen,
            "--output-text-symbols", "" + OUT, "-S", "" + APP_RES));
        // Keyed by package, then by "type name"; the TreeMaps sort fields by type first, which
        // rClass needs so each type's fields arrive together.
        Map<String, Map<String, String[]>> rFields = new TreeMap<>();
        // The logicalAnd merge leaves true only if every library with that package is test-scoped,
        // so one main library puts the R class in main.
        Map<String, Boolean> testOnly = new HashMap<>();
        for (Dep d : deps) {
            Path dest = d.test ? TEST_CLASSES : CLASSES, res = resRoot.resolve(d.g + "." + d.a);
            // Plain jars contribute classes only, with no resources or R class.
            if (d.type.equals("jar")) {
                try (InputStream in = Files.newInputStream(d.path(repo))) { unpack(in, dest); }
                continue;
            }
            String pkg = null;
            List<String> rtxt = List.of();
            try (ZipFile zf = new ZipFile(d.path(repo).toFile())) {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    String n = e.getName();
                    // Skipping names with ".." keeps entries from resolving outside the target
                    // directory.
                    if (e.isDirectory() || n.contains("..")) continue;
                    byte[] b = zf.getInputStream(e).readAllBytes();
                    // classes.jar and top-level libs jars all unpack into the same directory, and
                    // later files replace earlier ones.
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                        unpack(new ByteArrayInputStream(b), dest);
                    } else if (n.equals("AndroidManifest.xml")) {
                        pkg = pkgOf(new String(b, UTF_8));
                    } else if (n.equals("R.txt")) {
                        rtxt = new String(b, UTF_8).lines().toList();
                    } else if (n.startsWith("res/")) {
                        Path p = res.resolve(n.substring(4));
                        Files.createDirectories(p.getParent());
                        Files.write(p, n.endsWith(".xml") ? fixXml(new String(b, UTF_8)).getBytes(UTF_8) : b);
                    }
                }
            }
            // Only libraries that shipped res/ entries add a resource directory to aapt.
            if (Files.isDirectory(res)) aapt.addAll(List.of("-S", "" + res));
            // A library with no manifest package, or with the app's package, gets no generated R,
            // since the app's own R.java covers that package.
            if (pkg == null || pkg.equals(appPkg)) continue;
            testOnly.merge(pkg, d.test, Boolean::logicalAnd);
            Map<String, String[]> fields = rFields.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : rtxt) {
                String[] f = line.split(" ", 4);
                // A line like "int id foo 0x7f0b0001" splits into four parts keyed "id foo";
                // duplicates within a package overwrite, and shorter lines are skipped.
                if (f.length == 4) fields.put(f[1] + " " + f[2], f);
            }
        }

        Process pr = new ProcessBuilder(aapt).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot stall on a full pipe.
        String out = new String(pr.getInputStream().readAllBytes(), UTF_8);
        if (pr.waitFor() != 0) die("aapt failed:\n" + out);
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(OUT.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // Keys include the Java type, e.g. "int id foo" or "int[] styleable Bar"; int[] values
            // are brace lists.
            if (f.length == 4) ids.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        checkAppR(appR, ids);

        List<String> main = new ArrayList<>(), testSrc = new ArrayList<>();
        for (var e : rFields.entrySet()) {
            Path file = OUT.resolve("r-src/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            // Values come from aapt's ids, not the library's own R.txt, so every R class matches
            // the linked resource table.
            Files.writeString(file, rClass(e.getKey(), e.getValue().values(), ids));
            (testOnly.get(e.getKey()) ? testSrc : main).add("" + file);
        }
        compile(main, CLASSES);
        compile(testSrc, TEST_CLASSES);

        for (Path dir : List.of(CLASSES, TEST_CLASSES)) {
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(STAMP), stamp);
        }
        System.out.println("AndroidPrep: " + deps.size() + " artifacts, " + rFields.size() + " R classes");
    }

    static void fetch(List<Dep> deps, Path repo, String mvn) throws Exception {
        // Presence of the file in the repository is the only check; existing artifacts are not
        // fetched again.
        List<Dep> missing = deps.stream().filter(d -> !Files.exists(d.path(repo))).toList();
        if (missing.isEmpty()) return;
        // Each missing artifact is declared with all transitive dependencies excluded, so only
        // listed coordinates are downloaded and any library they need must be listed too.
        StringBuilder pom = new StringBuilder("<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId>"
            + "<artifactId>android-fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>\n");
        for (Dep d : missing)
            pom.append("<dependency><groupId>" + d.g + "</groupId><artifactId>" + d.a + "</artifactId><version>" + d.v
                + "</version><type>" + d.type + "</type><exclusions><exclusion><groupId>*</groupId>"
                + "<artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
        Path file = OUT.resolve("fetch/pom.xml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, pom.append("</dependencies></project>\n"));
        System.out.println("AndroidPrep: fetching " + missing.size() + " artifacts");
        int rc = new ProcessBuilder(mvn, "-B", "-q", "-f", "" + file, "-Dmaven.repo.local=" + repo,
            "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve").inheritIO().start().waitFor();
        // Files are checked again because a zero exit code alone does not prove each artifact
        // arrived.
        List<Dep> still = missing.stream().filter(d -> !Files.exists(d.path(repo))).toList();
        if (rc != 0 || !still.isEmpty()) die("fetching failed (mvn exit " + rc + "), missing: " + still);
    }

    static void unpack(InputStream in, Path dest) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Module descriptors and jar signature files are never copied.
            if (e.isDirectory() || n.contains("..") || n.endsWith("module-info.class")
                || n.matches("(?i)META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            if (n.startsWith("META-INF/services/")) {
                // Service files are merged across jars: existing lines keep their order, new ones
                // are appended, and duplicates and blank lines are dropped.
                Set<String> all = new LinkedHashSet<>(Files.exists(p) ? lines(Files.readAllBytes(p)) : List.of());
                all.addAll(lines(z.readAllBytes()));
                Files.writeString(p, String.join("\n", all) + "\n");
            } else {
                // The copy reads only the current entry; the caller's stream stays open.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<String> lines(byte[] b) {
        return new String(b, UTF_8).lines().map(String::strip).filter(l -> !l.isEmpty()).toList();
    }

    static String fixXml(String s) {
        // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
        s = s.replaceAll("<id(\\s+name=\"[^\"]*\")\\s*(/>|>\\s*</id>)", "<item type=\"id\"$1/>");
        // Removes every android:lStar attr definition, self-closed or with a body; (?s) lets the
        // body span lines, and the lazy match stops at the first </attr>.
        return s.replaceAll("(?s)<attr\\s+name=\"android:lStar\"[^>]*?(/>|>.*?</attr>)", "");
    }

    static void checkAppR(Path appR, Map<String, String> ids) throws IOException {
        if (!Files.exists(appR)) return;
        Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{"),
            field = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x\\p{XDigit}+)\\s*;");
        List<String> bad = new ArrayList<>();
        // type follows the latest "class X {" line, so fields inside class id are looked up as
        // "int id name".
        String type = "";
        for (String line : Files.readAllLines(appR)) {
            Matcher m = cls.matcher(line);
            if (m.find()) type = m.group(1);
            if (!(m = field.matcher(line)).find()) continue;
            String got = ids.get("int " + type + " " + m.group(1));
            // Long.decode reads the 0x prefix; fields aapt does not know are ignored. Example:
            // R.string.title 0x7f010000 against aapt's 0x7f010001 is reported.
            if (got != null && !Long.decode(got).equals(Long.decode(m.group(2))))
                bad.add("R." + type + "." + m.group(1) + " is " + m.group(2) + " in R.java, aapt gives " + got);
        }
        if (!bad.isEmpty()) die("R.java differs from aapt (pin ids in res/values/public.xml):\n  " + String.join("\n  ", bad));
    }

    static String rClass(String pkg, Collection<String[]> fields, Map<String, String> ids) {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
        Pattern android = Pattern.compile("(.*)_android_(.*)");
        String type = null;
        for (String[] f : fields) {
            // A new nested class opens each time the type changes, which relies on the sorted
            // field order.
            if (!f[1].equals(type)) {
                sb.append(type == null ? "" : "    }\n").append("    public static final class " + f[1] + " {\n");
                type = f[1];
            }
            String v = ids.get(f[0] + " " + f[1] + " " + f[2]);
            Matcher m = android.matcher(f[2]);
            // When aapt has no Foo_android_bar, the value of Foo_bar is used instead.
            if (v == null && f[0].equals("int") && f[1].equals("styleable") && m.matches())
                v = ids.get("int styleable " + m.group(1) + "_" + m.group(2));
            // Unresolved fields get 0 or an empty array so the class still compiles.
            if (v == null) v = f[0].equals("int") ? "0" : "{}";
            sb.append("        public static " + f[0] + " " + f[2] + " = " + v + ";\n");
        }
        return sb.append(type == null ? "" : "    }\n").append("}\n").toString();
    }

    static void compile(List<String> files, Path dest) {
        if (files.isEmpty()) return;
        // -proc:none keeps annotation processors from running on the generated sources.
        List<String> args = new ArrayList<>(List.of("-d", "" + dest, "--release", "17", "-nowarn", "-proc:none"));
        args.addAll(files);
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(String[]::new)) != 0)
            die("compiling R classes failed");
    }

    static String fingerprint(Path list, Path appR) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Each existing file adds its path and content, and this script is included, so editing it
        // forces a rerun.
        for (Path p : List.of(list, MANIFEST, appR, Path.of("tools/AndroidPrep.java")))
            if (Files.exists(p)) { md.update((p + "\n").getBytes(UTF_8)); md.update(Files.readAllBytes(p)); }
        if (Files.isDirectory(APP_RES)) try (Stream<Path> s = Files.walk(APP_RES)) {
            for (Path p : s.filter(Files::isRegularFile).sorted().toList())
                md.update((p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes(UTF_8));
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static String pkgOf(String manifest) {
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    static String read(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : null; }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their parent directories.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static void die(String msg) {
        System.err.println("AndroidPrep: " + msg);
        // Exit code 1 fails the Maven build step.
        System.exit(1);
    }
}
