import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (java tools/Prepare.java BASEDIR):
 * 1. copies src/main/java to target/src-built, leaving out the files that excluded-sources.txt names;
 * 2. unpacks the AARs that Maven copied to target/aars: their classes (classes.jar and libs/*.jar)
 *    into target/classes, where both compilers and the tests find them, and their resources to
 *    target/res-libs with the mends that Debian's aapt (Android 10) needs;
 * 3. runs aapt over src/main/res and those folders: R.java for ru.jalnotro and every library package
 *    into target/generated-sources/r, and the resource apk that Robolectric loads;
 * 4. writes com/android/tools/test_config.properties, which points Robolectric at that apk.
 */
public class Prepare {
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    /** The app's own modules whose R classes their files import; they share the app's resources. */
    static final List<String> MODULE_R_PACKAGES = List.of("ru.jalnotro.main", "ru.telvolin.sso", "ru.telvolin.paysdk");
    /** R classes kept as sources in src/main/java (their ids pinned by res/values/public.xml), which aapt must not write over. */
    static final Set<String> OWN_R_PACKAGES = Set.of("ru.telvolin.analytics.sdk");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path target = base.resolve("target");
        copySources(base, target);
        List<Path> libRes = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Path aars = target.resolve("aars");
        Path mended = target.resolve("res-libs");
        deleteTree(mended);
        // Classes of sources that were renamed, moved or excluded since the last build must not
        // linger among the compiled ones: target/classes starts empty each build.
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("maven-status"));
        if (Files.isDirectory(aars)) {
            try (Stream<Path> files = Files.list(aars)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".aar")).sorted().toList()) {
                    Path aar = unpackAar(file, target.resolve("classes"));
                    String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                    Path res = aar.resolve("res");
                    if (pkg == null || !Files.isDirectory(res) || isEmpty(res)) continue;
                    Path out = mended.resolve(aar.getFileName().toString());
                    mendResources(res, out);
                    libRes.add(out);
                    if (!OWN_R_PACKAGES.contains(pkg) && !pkg.equals("ru.jalnotro")) packages.add(pkg);
                }
            }
        }
        packages.addAll(MODULE_R_PACKAGES);
        runAapt(base, target, libRes, packages);
        Path props = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_custom_package=ru.jalnotro\n");
    }

    static void copySources(Path base, Path target) throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("src-built");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.strip();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        deleteTree(out);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                if (!rel.endsWith(".kt") && !rel.endsWith(".java")) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Unzips one AAR next to itself (folder NAME without .aar) and its jars into classes. */
    static Path unpackAar(Path file, Path classes) throws IOException {
        String name = file.getFileName().toString();
        Path dir = file.resolveSibling(name.substring(0, name.length() - 4));
        deleteTree(dir);
        unzip(Files.newInputStream(file), dir, e -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                jars.addAll(s.filter(j -> j.toString().endsWith(".jar")).toList());
            }
        }
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classes, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module"));
        }
        return dir;
    }

    static void unzip(java.io.InputStream in, Path dest, java.util.function.Predicate<String> wanted)
            throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !wanted.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.noneMatch(Files::isRegularFile);
        }
    }

    /** Resource folders whose qualifiers ask for API 30 or later: aapt of Android 10 can't read them. */
    static boolean tooNew(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>");

    static void mendResources(Path res, Path out) throws IOException {
        // Each macro's use ("@macro/NAME"), and each % dimen's reference ("@dimen/NAME"), with what replaces it.
        Map<String, String> replacements = new HashMap<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                String xml = Files.readString(f, StandardCharsets.UTF_8);
                Matcher m = MACRO.matcher(xml);
                while (m.find()) replacements.put("@macro/" + m.group(1), m.group(2).strip());
                Matcher d = PERCENT_DIMEN.matcher(xml);
                while (d.find()) replacements.put("@dimen/" + d.group(1), "@fraction/" + d.group(1));
            }
        }
        try (Stream<Path> folders = Files.list(res)) {
            for (Path folder : folders.filter(Files::isDirectory).toList()) {
                String name = folder.getFileName().toString();
                if (tooNew(name)) continue;
                Path destFolder = out.resolve(name);
                Files.createDirectories(destFolder);
                try (Stream<Path> files = Files.list(folder)) {
                    for (Path f : files.filter(Files::isRegularFile).toList()) {
                        Path dest = destFolder.resolve(f.getFileName());
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        Files.writeString(dest, mendXml(Files.readString(f, StandardCharsets.UTF_8), name, replacements),
                                StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    static String mendXml(String xml, String folder, Map<String, String> replacements) {
        xml = MACRO.matcher(xml).replaceAll("");
        for (Map.Entry<String, String> e : replacements.entrySet()) {
            xml = xml.replace(e.getKey() + "<", e.getValue() + "<").replace(e.getKey() + "\"", e.getValue() + "\"");
        }
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        xml = xml.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
        if (folder.startsWith("values")) {
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
            xml = PERCENT_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"fraction\">$2</item>");
            Matcher s = STYLEABLE.matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (s.find()) {
                String body = s.group(1);
                Set<String> seen = new HashSet<>();
                Matcher a = ATTR.matcher(body);
                StringBuilder newBody = new StringBuilder();
                while (a.find()) {
                    String attr = a.group();
                    if (!seen.add(a.group(1))) {
                        a.appendReplacement(newBody, "");
                        continue;
                    }
                    if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
                    a.appendReplacement(newBody, Matcher.quoteReplacement(attr));
                }
                a.appendTail(newBody);
                s.appendReplacement(sb, Matcher.quoteReplacement(s.group().replace(body, newBody.toString())));
            }
            s.appendTail(sb);
            xml = sb.toString();
        } else if (folder.startsWith("layout")) {
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    static void runAapt(Path base, Path target, List<Path> libRes, Set<String> packages) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors", "-I", FRAMEWORK_RES,
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).toList()) addLStar(r);
        }
    }

    /** android.R.attr.lStar (API 31), which framework-res of API 29 lacks. */
    static final int ANDROID_LSTAR = 0x01010647;
    static final Pattern COLOR_STATE_LIST_ITEM =
            Pattern.compile("(int\\[\\] ColorStateListItem = \\{\\s*)([^}]*?)(\\s*\\};)");
    static final Pattern STYLEABLE_INDEX = Pattern.compile("(public static int ColorStateListItem_(\\w+) = )(\\d+);");

    /**
     * Puts android:lStar back into ColorStateListItem, whose readers (androidx.core) ask for
     * R.styleable.ColorStateListItem_android_lStar: the id goes in its sorted place, the indices
     * after it move up by one.
     */
    static void addLStar(Path rJava) throws IOException {
        String src = Files.readString(rJava);
        Matcher m = COLOR_STATE_LIST_ITEM.matcher(src);
        if (!m.find() || src.contains("ColorStateListItem_android_lStar")) return;
        List<Integer> ids = new ArrayList<>();
        for (String id : m.group(2).split(",")) ids.add(Integer.decode(id.strip()));
        int pos = 0;
        while (pos < ids.size() && ids.get(pos) < ANDROID_LSTAR) pos++;
        ids.add(pos, ANDROID_LSTAR);
        StringBuilder arr = new StringBuilder();
        for (int id : ids) arr.append(arr.length() == 0 ? "" : ", ").append(String.format("0x%08x", id));
        src = src.substring(0, m.start(2)) + arr + src.substring(m.end(2));
        Matcher f = STYLEABLE_INDEX.matcher(src);
        StringBuilder out = new StringBuilder();
        while (f.find()) {
            int index = Integer.parseInt(f.group(3));
            f.appendReplacement(out, f.group(1) + (index >= pos ? index + 1 : index) + ";");
        }
        f.appendTail(out);
        Files.writeString(rJava, out.toString().replace("public static int ColorStateListItem_android_alpha = ",
                "public static int ColorStateListItem_android_lStar = " + pos + ";\n        public static int ColorStateListItem_android_alpha = "));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
