/*
 * Prepares AAR libraries for a Maven-only Android build. "classes" merges each AAR's embedded jars
 * into one class directory. "aapt" extracts AAR resources, rewrites XML that only AAPT2 accepts,
 * and runs aapt once over the app and library resources. The aapt path shares static state between
 * its steps: the framework dump fills fw29Attrs, then stripNewFrameworkAttrs records in `removed`
 * each android attribute the framework lacks, and patchR puts those back into the generated R.java
 * files. So fw29Attrs must be filled before any resources are rewritten, and patchR must run only
 * after aapt has written R.java.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Helpers for building an Android app with Maven alone (run with `java tools/AarTool.java ...`; JDK 11+).
 *
 *   classes AAR_DIR OUT_DIR
 *       unzips classes.jar and libs/*.jar of every AAR_DIR/*.aar into OUT_DIR (a class directory).
 *   aapt AAR_DIR WORK_DIR MANIFEST APP_RES GEN_DIR APK_OUT FRAMEWORK_RES ANDROID_ALL_JAR [OWN_PACKAGES]
 *       unzips res/ and AndroidManifest.xml of every AAR into WORK_DIR/<aar>/, reads each AAR's
 *       package name, then runs Debian's aapt once to write R.java for the app package, every
 *       library package and OWN_PACKAGES (colon-separated: the app's packages that read their own R)
 *       into GEN_DIR, and the compiled resource package APK_OUT (for Robolectric).
 */
public class AarTool {
  public static void main(String[] a) throws Exception {
    // A missing first argument ends in ArrayIndexOutOfBoundsException; an unknown one ends in
    // IllegalArgumentException.
    switch (a[0]) {
      case "classes": classes(Paths.get(a[1]), Paths.get(a[2])); break;
      case "aapt": aapt(a); break;
      default: throw new IllegalArgumentException(a[0]);
    }
  }

  static List<Path> aars(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      // Sorting fixes the order in which AARs are processed, which decides which copy of a
      // duplicated file survives and the order of the -S directories.
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static void classes(Path aarDir, Path out) throws IOException {
    Files.createDirectories(out);
    int n = 0;
    for (Path aar : aars(aarDir)) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                String cn = c.getName();
                // Drops each jar's own manifest, module descriptors and signature files, which
                // describe a single jar rather than the merged directory.
                if (c.isDirectory() || cn.endsWith("module-info.class") || cn.equals("META-INF/MANIFEST.MF")
                    || cn.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;  // keep META-INF/*.kotlin_module: Kotlin needs it for top-level functions
                Path target = out.resolve(cn).normalize();
                // An entry name such as "../x" would resolve outside OUT_DIR, so it is skipped.
                if (!target.startsWith(out)) continue;
                Files.createDirectories(target.getParent());
                // When the same path appears in several jars, the copy from the last jar processed
                // wins.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                n++;
              }
            }
          }
        }
      }
    }
    // n counts every file copied, resources included. The AAR directory is listed a second time
    // just to count the AARs.
    System.out.println("AarTool: " + n + " class files from " + aars(aarDir).size() + " AARs into " + out);
  }

  /**
   * Matches both <id name="x"/> and <id name="x"></id>.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /** res/<type>-...-v30 and newer: Debian's framework-res.apk is API 29 */
  static final Pattern TOO_NEW = Pattern.compile("^res/[^/]*-v(3[0-9]|[4-9][0-9])(-[^/]*)?/");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");
  /**
   * The body may not contain child elements. It is trimmed when stored.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * AAR resources are compiled by AAPT2; Debian's aapt is AAPT1 (Android 10). Rewrite the few
   * AAPT2-only constructs: <id name=".."/> shorthand, format="" on android: attributes inside
   * declare-styleable (AAPT1: "has already been defined"), and <macro> (inlined where used).
   */
  static void downgradeForAapt1(Path res) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>();
    Map<Path, String> texts = new LinkedHashMap<>();
    for (Path x : xmls) {
      String t = Files.readString(x);
      // Only values* directories hold resource definitions. Layouts and other XML files get only
      // the @id rewrite below.
      if (x.getParent().getFileName().toString().startsWith("values")) {
        // Only unitless or percentage values match. For example, <dimen name="x">30%</dimen>
        // becomes <item name="x" type="dimen" format="fraction">30%</item>, while "16dp" is left
        // as it is.
        t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");  // AAPT2 allows 30% in <dimen>
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        Matcher mm = ATTR_TAG.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (mm.find()) {
          String tag = mm.group();
          if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
          // quoteReplacement stops a $ or \ inside the tag text from being read as a group
          // reference.
          mm.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        mm.appendTail(sb);
        t = sb.toString();
        // This depends on fw29Attrs already being filled from the framework dump. If it were
        // empty, every android: attribute inside a styleable would be removed.
        t = stripNewFrameworkAttrs(t);
        Matcher mc = MACRO.matcher(t);
        while (mc.find()) macros.put(mc.group(1), mc.group(2).trim());
        t = MACRO.matcher(t).replaceAll("");
      }
      else t = t.replace("\"@id/", "\"@+id/");  // AAPT1 wants ids declared before use
      texts.put(x, t);
    }
    // This second pass runs only after every file has been read, so all macros are known.
    for (Map.Entry<Path, String> e : texts.entrySet()) {
      String t = e.getValue();
      // Up to five rounds let a macro that refers to another macro expand fully. An unknown name
      // is left as is, so the round limit is what ends the loop.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      Files.writeString(e.getKey(), t);
    }
  }

  /** android attrs known to the API 29 framework-res.apk given to aapt -I */
  static Set<String> fw29Attrs = new HashSet<>();
  /** styleable -> android attrs (newer than API 29) removed from it before aapt; re-added to R.java after */
  static Map<String, List<String>> removed = new TreeMap<>();
  /**
   * The reluctant body together with DOTALL makes each match end at its own closing tag, even
   * across lines.
   */
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * Matches both the self-closing form and the form with enum or flag children.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

  static String stripNewFrameworkAttrs(String t) {
    Matcher m = STYLEABLE.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String styleable = m.group(2), body = m.group(3);
      Matcher am = ANDROID_ATTR.matcher(body);
      StringBuilder nb = new StringBuilder();
      while (am.find()) {
        if (fw29Attrs.contains(am.group(1))) { am.appendReplacement(nb, Matcher.quoteReplacement(am.group())); continue; }
        List<String> l = removed.computeIfAbsent(styleable, k -> new ArrayList<>());
        if (!l.contains(am.group(1))) l.add(am.group(1));
        // The attribute is removed here only. patchR later adds its id and index back to R.java.
        am.appendReplacement(nb, "");
      }
      am.appendTail(nb);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + nb + m.group(4)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Put the stripped android attrs back into every generated R.java (sorted array + index fields). */
  static void patchR(Path gen, String androidAllJar) throws Exception {
    // When nothing was stripped, R.java is left untouched and the android-all jar is never opened.
    if (removed.isEmpty()) return;
    Map<String, Integer> ids = new HashMap<>();
    // A null parent loader makes android.R$attr load from that jar alone, not from this tool's
    // classpath.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(androidAllJar).toUri().toURL()}, null)) {
      for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields()) ids.put(f.getName(), f.getInt(null));
    }
    List<Path> rs;
    try (Stream<Path> st = Files.walk(gen)) { rs = st.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String t = Files.readString(r);
      for (Map.Entry<String, List<String>> e : removed.entrySet()) {
        // R.java replaces dots with underscores in styleable names, for example Theme.Foo becomes
        // Theme_Foo.
        String sty = e.getKey().replace('.', '_');
        Matcher am = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(sty) + " = \\{)([^}]*)(\\};)").matcher(t);
        if (!am.find()) continue;
        List<Integer> arr = new ArrayList<>();
        for (String v : am.group(2).split(",")) if (!v.isBlank()) arr.add(Integer.decode(v.trim()));
        String fields = "";
        for (String attr : e.getValue()) {
          Integer id = ids.get(attr);
          if (id == null) throw new IllegalStateException("android.R.attr." + attr + " not in " + androidAllJar);
          int pos = 0;
          while (pos < arr.size() && Integer.compareUnsigned(arr.get(pos), id) < 0) pos++;
          arr.add(pos, id);
          final int p0 = pos;
          Matcher fm = Pattern.compile("(public static (?:final )?int " + Pattern.quote(sty) + "_\\w+ = )(\\d+);").matcher(t);
          // Each index field at or above the insertion point moves up by one, so with pos 1,
          // Foo_bar = 1 becomes 2. This runs on both the file text and the fields added earlier
          // for this styleable.
          java.util.function.Function<MatchResult, String> shift = x -> Matcher.quoteReplacement(x.group(1) + (Integer.parseInt(x.group(2)) >= p0 ? Integer.parseInt(x.group(2)) + 1 : Integer.parseInt(x.group(2))) + ";");
          t = fm.replaceAll(shift);
          fields = fm.reset(fields).replaceAll(shift);
          // The new field's value is the array position where its id was just inserted.
          fields += "\n        public static final int " + sty + "_android_" + attr + " = " + pos + ";";
          // The match is taken again because t has changed, and the splice below needs the array's
          // current offsets.
          am = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(sty) + " = \\{)([^}]*)(\\};)").matcher(t);
          am.find();
        }
        String arrText = arr.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        // Writes the sorted array back and puts the new index fields directly after its
        // declaration.
        t = t.substring(0, am.start()) + am.group(1) + " " + arrText + " " + am.group(3) + fields + t.substring(am.end());
      }
      Files.writeString(r, t);
    }
    System.out.println("AarTool: re-added framework attrs newer than API 29 to R.java: " + removed);
  }

  /**
   * DOTALL lets the manifest tag span lines, and the \s keeps a longer attribute name that merely
   * ends in "package" from matching.
   */
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  static void aapt(String[] a) throws Exception {
    Path aarDir = Paths.get(a[1]), work = Paths.get(a[2]), manifest = Paths.get(a[3]), appRes = Paths.get(a[4]);
    Path gen = Paths.get(a[5]), apk = Paths.get(a[6]);
    String framework = a[7];
    Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(apk.getParent());
    // All output is read before waitFor, so the dump cannot stall on a full pipe.
    Process dump = new ProcessBuilder("aapt", "dump", "resources", framework).redirectErrorStream(true).start();
    // Package id 0x01 is the framework, so only the framework's own attribute names are collected.
    Matcher dm = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:attr/([A-Za-z0-9_]+)").matcher(new String(dump.getInputStream().readAllBytes()));
    while (dm.find()) fw29Attrs.add(dm.group(1));
    dump.waitFor();
    List<String> resDirs = new ArrayList<>();
    TreeSet<String> pkgs = new TreeSet<>();
    for (Path aar : aars(aarDir)) {
      String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve(base);
      boolean hasRes = false;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (e.isDirectory() || !(name.startsWith("res/") || name.equals("AndroidManifest.xml"))) continue;
          if (TOO_NEW.matcher(name).find()) continue;
          Path target = dir.resolve(name).normalize();
          if (!target.startsWith(dir)) continue;
          Files.createDirectories(target.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING); }
          if (name.startsWith("res/")) hasRes = true;
        }
      }
      Path m = dir.resolve("AndroidManifest.xml");
      // The rewrite runs on each AAR's copy in WORK_DIR, never on the AAR itself.
      if (hasRes) downgradeForAapt1(dir.resolve("res"));
      // An AAR without resources is not given to aapt, and its package is not added.
      if (hasRes) {
        resDirs.add(dir.resolve("res").toString());
        Matcher pm = PKG.matcher(Files.readString(m));
        if (pm.find()) pkgs.add(pm.group(1)); else System.err.println("AarTool: no package in " + m);
      }
    }
    String appPkg = null;
    Matcher pm = PKG.matcher(Files.readString(manifest));
    if (pm.find()) appPkg = pm.group(1);
    if (a.length > 9) pkgs.addAll(Arrays.asList(a[9].split(":")));
    // aapt already writes R.java for the manifest's package, so that package is kept out of
    // --extra-packages.
    pkgs.remove(appPkg);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", apk.toString(), "-S", appRes.toString()));
    // app resources first: with --auto-add-overlay, earlier -S directories win over later ones
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    // --extra-packages makes aapt write an R.java with the same ids into each listed package.
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("AarTool: aapt with " + (resDirs.size() + 1) + " res dirs, packages " + appPkg + " + " + pkgs);
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // On failure the exception is raised before patchR, so R.java is not patched.
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
    // a[8] is the android-all jar, which patchR uses to read framework attribute ids.
    patchR(gen, a[8]);
  }
}
