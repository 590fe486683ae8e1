/*
 * Prepares Android library dependencies for a unit-test build. It parses key=value arguments into
 * a shared map and loads the framework's attribute names. It then unpacks each AAR under aarFiles,
 * sending jar classes into one shared class tree and each library's res and manifest into its own
 * folder. Each res folder is rewritten so aapt v1 accepts it, and support-library files whose
 * names clash with other libraries are renamed. aapt then runs once over all folders to emit
 * R.java sources and a resource apk, after which R.java is patched and a properties file records
 * the apk, manifest and package. frameworkAttrs must be loaded before fixRes, and definedAttrs
 * carries state across libraries in processing order.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of the Android modules (run by exec-maven-plugin, JDK single-file program):
 * unpacks the module's AAR dependencies (classes into the class path, res for aapt),
 * makes their resources readable for Debian's aapt, runs aapt to make R and the
 * resource apk, and writes Robolectric's test_config.properties.
 * Arguments key=value: aarFiles aarDir classes appRes manifest framework package
 * extraPackages rDir apk testConfigDir.
 */
public class AarPrep {
    /**
     * Parsed arguments, read by every step; filled at the start of main before anything else reads
     * it.
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * Filled by readFramework. An android: attribute survives dropUnknownAndroidAttrs only if its
     * name is here, so this set must be loaded before any fixRes call.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Names of non-android attrs already defined with a format or child values, across all
     * libraries; dedupeIn keeps only the first definition it meets.
     */
    static Set<String> definedAttrs = new HashSet<>();
    /**
     * Group 1 holds the tag's attributes and group 3 the body, which is null for a self-closing
     * tag.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    public static void main(String[] a) throws Exception {
        // The key is the text before the first '=' and the value is everything after it, so a
        // value may itself contain '='; a repeated key keeps its last value.
        for (String s : a) { int i = s.indexOf('='); arg.put(s.substring(0, i), s.substring(i + 1)); }
        Path aarFiles = Paths.get(arg.get("aarFiles")), aarDir = Paths.get(arg.get("aarDir"));
        Path classes = Paths.get(arg.get("classes")), aarClasses = aarDir.resolve("_classes");
        // aarDir is emptied on each run so files from a dropped dependency or an earlier rename do
        // not remain; classes is not emptied, and copyTree overwrites into it.
        deleteTree(aarDir);
        Files.createDirectories(aarClasses);
        Files.createDirectories(classes);
        readFramework();
        List<Path> aars = new ArrayList<>();
        // When the aarFiles folder is missing the list stays empty, and aapt then sees only the
        // app's resources.
        if (Files.isDirectory(aarFiles)) try (Stream<Path> s = Files.walk(aarFiles)) {
            s.filter(p -> p.toString().endsWith(".aar")).forEach(aars::add);
        }
        // androidx (and the rest) first, support library last: the leftmost -S wins a name
        aars.sort(Comparator.comparing((Path p) -> isSupport(aarFiles.relativize(p).toString()) ? 1 : 0)
                .thenComparing(Path::toString));
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>(), supportPackages = new ArrayList<>();
        List<Path> supportRes = new ArrayList<>();
        Set<String> otherNames = new HashSet<>();
        for (Path aar : aars) {
            // Example: com/android/support/appcompat-v7/28.0.0/appcompat-v7-28.0.0.aar gives
            // com.android.support.appcompat-v7.28.0.0.appcompat-v7-28.0.0, which isSupport
            // recognises.
            String rel = aarFiles.relativize(aar).toString().replace(".aar", "").replace(File.separatorChar, '.');
            Path out = aarDir.resolve(rel);
            // All AARs share aarClasses, so a class at the same path in a later AAR overwrites the
            // earlier copy.
            unzip(aar, out, aarClasses);
            Path mf = out.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(mf));
                // Each package is recorded once, in sort order; support packages are also listed
                // separately for patchR.
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                    if (isSupport(rel)) supportPackages.add(m.group(1));
                }
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                // fixRes runs in sorted order, so definedAttrs keeps the non-support definition of
                // an attr that both kinds of library define.
                fixRes(res);
                // Support res is held back for renaming, while the other libraries supply the
                // type/name file resources that a support copy must not clash with.
                if (isSupport(rel)) supportRes.add(res);
                else collectFileNames(res, otherNames);
                resDirs.add(res.toString());
            }
        }
        // Must run before aapt, because the renames change the file names that aapt compiles.
        Set<String> renamed = renameSupportCopies(supportRes, otherNames);
        copyTree(aarClasses, classes);

        Path rDir = Paths.get(arg.get("rDir"));
        // Cleared so that R.java files from packages that are no longer present do not survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m with -J writes the R.java sources; --auto-add-overlay lets later -S folders add
        // resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", arg.get("manifest"), "-I", arg.get("framework")));
        // App res is passed first, so it takes precedence over every library for the same name.
        if (Files.isDirectory(Paths.get(arg.get("appRes")))) { cmd.add("-S"); cmd.add(arg.get("appRes")); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // assets sits next to the res folder, e.g. src/main/res gives src/main/assets.
        Path assets = Paths.get(arg.get("appRes")).resolveSibling("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", arg.get("apk")));
        List<String> extra = new ArrayList<>();
        // extraPackages is colon-separated; empty pieces, and an absent key, add nothing.
        for (String p : (arg.getOrDefault("extraPackages", "")).split(":")) if (!p.isEmpty()) extra.add(p);
        // Each library package other than the app package gets its own R class, listed once.
        for (String p : packages) if (!p.equals(arg.get("package")) && !extra.contains(p)) extra.add(p);
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        // The full command is saved one argument per line so it can be rerun by hand.
        Files.write(aarDir.resolve("aapt-command.txt"), cmd, StandardCharsets.UTF_8);
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        // aapt shares this process's console; a nonzero exit stops the build before R is patched
        // or the config is written.
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");
        patchR(rDir, supportPackages, renamed);

        // Paths are written absolute, so they resolve whatever the working directory of the tests.
        Path tc = Paths.get(arg.get("testConfigDir"), "com", "android", "tools");
        Files.createDirectories(tc);
        Files.write(tc.resolve("test_config.properties"), List.of(
                "android_resource_apk=" + Paths.get(arg.get("apk")).toAbsolutePath(),
                "android_merged_manifest=" + Paths.get(arg.get("manifest")).toAbsolutePath(),
                "android_custom_package=" + arg.get("package")), StandardCharsets.UTF_8);
    }

    static boolean isSupport(String rel) {
        // Both separators and dots become '/', so file paths and dotted names are tested alike,
        // e.g. android.arch.core.x gives android/arch/core/x.
        String r = rel.replace(File.separatorChar, '/').replace('.', '/');
        return r.startsWith("com/android/support") || r.startsWith("android/arch");
    }

    static void readFramework() throws Exception {
        // stderr is merged so that a single reader drains all output. A line counts only if it
        // contains "spec resource" and an android:attr/NAME: token.
        Process p = new ProcessBuilder("aapt", "dump", "resources", arg.get("framework")).redirectErrorStream(true).start();
        Pattern a = Pattern.compile("android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = a.matcher(l);
                if (l.contains("spec resource") && m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        // Called only after the output has been fully read, so the process cannot stall on a full
        // pipe.
        p.waitFor();
    }

    static void unzip(Path aar, Path out, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                // Nested jars are buffered in memory because the outer stream must stay open for
                // the entries that follow.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unjar(new ByteArrayInputStream(z.readAllBytes()), classes);
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    Path t = out.resolve(n);
                    Files.createDirectories(t.getParent());
                    // Files.copy reads from z only up to the end of the current entry.
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // META-INF is skipped so that manifests and signatures from different jars do not
                // overwrite each other in the shared tree.
                if (e.isDirectory() || e.getName().startsWith("META-INF")) continue;
                Path t = classes.resolve(e.getName());
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Makes an AAR's res readable for aapt v1 (API 29 framework). */
    static void fixRes(Path res) throws IOException {
        List<Path> dirs;
        // Sorted so the processing order is fixed, which matters because dedupeAttrs keeps the
        // first definition.
        try (Stream<Path> s = Files.list(res)) { dirs = s.sorted().collect(Collectors.toList()); }
        Pattern v = Pattern.compile("-v(\\d+)$");
        for (Path d : dirs) {
            Matcher m = v.matcher(d.getFileName().toString());
            // A folder whose name ends in -vNN with NN of 30 or more is deleted, e.g. values-v31
            // goes while values-v29 stays.
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) { deleteTree(d); continue; }
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                String t = read(f), o = t;
                // Applies to XML in every folder, layouts and drawables included.
                t = dropUnknownAndroidAttrs(t);
                if (d.getFileName().toString().startsWith("values")) {
                    // Both <id name="x"/> and <id name="x"></id> become <item type="id"
                    // name="x"/>; an <id> with other attributes is left as it is.
                    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
                    t = dedupeAttrs(t);
                }
                if (!t.equals(o)) Files.writeString(f, t);
            }
        }
    }

    static String dropUnknownAndroidAttrs(String t) {
        // styleable entries and style items naming framework attributes that API 29 lacks
        Matcher m = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>").matcher(t);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(b);
        m = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(b.toString());
        b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(b);
        // Third pass: android:x="..." attributes on any tag, as in layouts. xmlns:android is not
        // matched because its prefix is xmlns.
        m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(b.toString());
        b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(b);
        return b.toString();
    }

    /** An attribute defined (with a format or values) by an earlier library is only referenced later. */
    static String dedupeAttrs(String t) {
        // The text is cut into alternating outside and inside declare-styleable segments, and each
        // segment is deduplicated with its own rule.
        Matcher s = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL).matcher(t);
        StringBuilder b = new StringBuilder();
        int last = 0;
        while (s.find()) {
            b.append(dedupeIn(t.substring(last, s.start()), false)).append(dedupeIn(s.group(), true));
            last = s.end();
        }
        return b.append(dedupeIn(t.substring(last), false)).toString();
    }

    /**
     * An attr defines when it has format= or a body holding a child element. Example: if two
     * libraries each have <attr name="tint" format="color"/> in a styleable, the first is kept and
     * the second becomes <attr name="tint"/>; outside a styleable the second is removed.
     */
    static String dedupeIn(String t, boolean styleable) {
        Matcher m = ATTR.matcher(t);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            Matcher n = NAME.matcher(m.group(1));
            // Attrs without a name, and android: attrs, pass through unchanged.
            if (!n.find() || n.group(1).startsWith("android:")) { m.appendReplacement(b, Matcher.quoteReplacement(m.group())); continue; }
            boolean defines = m.group(1).contains("format=") || (m.group(3) != null && m.group(3).contains("<"));
            // Set.add returns false only for a repeat, so the first definition both records the
            // name and is kept.
            if (defines && !definedAttrs.add(n.group(1))) {
                m.appendReplacement(b, styleable ? Matcher.quoteReplacement("<attr name=\"" + n.group(1) + "\"/>") : "");
            } else m.appendReplacement(b, Matcher.quoteReplacement(m.group()));
        }
        m.appendTail(b);
        return b.toString();
    }

    static void collectFileNames(Path res, Set<String> names) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            s.filter(Files::isRegularFile).forEach(f -> {
                // The type is the folder name without qualifiers, e.g. drawable-hdpi gives
                // drawable. values is skipped because its resource names come from content, not
                // file names.
                String type = f.getParent().getFileName().toString().split("-")[0];
                if (!type.equals("values")) names.add(type + "/" + baseName(f));
            });
        }
    }

    static String baseName(Path f) {
        String n = f.getFileName().toString();
        // Examples: abc_btn.9.png gives abc_btn and abc_btn.xml gives abc_btn.
        return n.endsWith(".9.png") ? n.substring(0, n.length() - 6) : n.substring(0, n.lastIndexOf('.'));
    }

    /** Support-library layouts and drawables that androidx also has get their own names (name__s28). */
    static Set<String> renameSupportCopies(List<Path> supportRes, Set<String> otherNames) throws IOException {
        // A TreeSet keeps the rewrite loop in a fixed, sorted order.
        Set<String> renamed = new TreeSet<>();
        // This set stores nothing: its add only records support names that also appear in
        // otherNames.
        for (Path res : supportRes) collectFileNames(res, new HashSet<>() {
            @Override public boolean add(String s) { if (otherNames.contains(s)) renamed.add(s); return true; }
        });
        if (renamed.isEmpty()) return renamed;
        for (Path res : supportRes) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path f : files) {
                String type = f.getParent().getFileName().toString().split("-")[0];
                Path target = f;
                if (renamed.contains(type + "/" + baseName(f))) {
                    String n = f.getFileName().toString(), b = baseName(f);
                    // The suffix goes before the extension, e.g. abc_btn.9.png becomes
                    // abc_btn__s28.9.png, and every qualifier variant of a clashing name is
                    // renamed.
                    target = f.resolveSibling(b + "__s28" + n.substring(b.length()));
                    Files.move(f, target);
                }
                if (target.toString().endsWith(".xml")) {
                    String t = read(target), o = t;
                    // Rewrites references in support XML files only: @layout/abc_x becomes
                    // @layout/abc_x__s28, and the lookahead keeps @layout/abc_x_y from matching.
                    for (String r : renamed) t = t.replaceAll("@" + Pattern.quote(r) + "(?![\\w])", "@" + r + "__s28");
                    if (!t.equals(o)) Files.writeString(target, t);
                }
            }
        }
        return renamed;
    }

    static void patchR(Path rDir, List<String> supportPackages, Set<String> renamed) throws IOException {
        List<Path> rs;
        try (Stream<Path> s = Files.walk(rDir)) { rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        for (Path r : rs) {
            String t = read(r), o = t;
            Matcher m = Pattern.compile("public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);").matcher(t);
            // Adds ColorStateListItem_android_lStar holding the same index as lStar, e.g. lStar =
            // 3 gives android_lStar = 3, unless that field already exists.
            if (m.find() && !t.contains("ColorStateListItem_android_lStar"))
                t = t.replace(m.group(), m.group() + "\n        public static final int ColorStateListItem_android_lStar = " + m.group(1) + ";");
            // The package is the path from rDir to the file's folder, e.g.
            // android/support/v7/appcompat gives android.support.v7.appcompat.
            String pkg = rDir.relativize(r.getParent()).toString().replace(File.separatorChar, '.');
            if (supportPackages.contains(pkg)) {
                for (String n : renamed) {
                    String type = n.split("/")[0], name = n.split("/")[1];
                    // Finds the nested class for the resource type; the body ends at a newline
                    // followed by four spaces and a closing brace.
                    Matcher cls = Pattern.compile("public static final class " + type + " \\{(.*?)\n    \\}", Pattern.DOTALL).matcher(t);
                    if (!cls.find()) continue;
                    String body = cls.group(1);
                    Matcher v = Pattern.compile("public static final int " + Pattern.quote(name) + "__s28=(0x[0-9a-f]+);").matcher(body);
                    if (!v.find()) continue;
                    // The original field in a support R takes the __s28 id, so that package's
                    // R.type.name points to its own renamed file rather than the other library's.
                    String nb = body.replaceAll("public static final int " + Pattern.quote(name) + "=0x[0-9a-f]+;",
                            "public static final int " + name + "=" + v.group(1) + ";");
                    t = t.substring(0, cls.start(1)) + nb + t.substring(cls.end(1));
                }
            }
            if (!t.equals(o)) Files.writeString(r, t);
        }
    }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Mirrors the relative layout under to and overwrites existing files; empty
                // folders are not copied.
                Path t = to.resolve(from.relativize(p).toString());
                Files.createDirectories(t.getParent());
                Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
