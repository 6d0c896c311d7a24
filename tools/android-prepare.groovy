// Runs in gmavenplus-plugin:execute (phase generate-sources; needs test-scope resolution).
// Bound by the plugin: project, session, log.
// 1. Unpacks every resolved AAR into target/aars/<group>/<artifact>-<version>/
//    and swaps the Artifact's file for its classes.jar (+ adds libs/*.jar), so Maven's
//    compile/test class paths (javac, kotlinc, surefire) include the AAR code.
// 2. Runs Debian's aapt (aapt1) over src/main/res + every AAR's res/ to make
//    R.java for the app package and for every AAR package, plus target/resources.ap_.
// 3. Writes com/android/tools/test_config.properties for Robolectric (binary resources).
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import groovy.xml.XmlSlurper
import java.util.jar.JarOutputStream
import java.util.zip.ZipFile

def p = project
// settings: -Dname=value on the command line, else a <properties> entry of the pom, else the default
def prop = { String k, String d -> (session.userProperties[k] ?: p.properties[k] ?: d) as String }
File target = new File(p.build.directory)
File aarRoot = new File(target, 'aars')
String frameworkRes = prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
String aapt = prop('android.aapt', 'aapt')

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    def zf = new ZipFile(zip)
    try {
        String root = dest.canonicalPath + File.separator
        zf.entries().each { e ->
            File out = new File(dest, e.name)
            if (!(out.canonicalPath + (e.directory ? File.separator : '')).startsWith(root)) throw new IllegalStateException("bad zip entry ${e.name} in ${zip}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withStream { is -> os << is } }
        }
    } finally { zf.close() }
}

// Framework attrs that Debian's framework-res (API 29) knows; newer ones (e.g. lStar, API 31) are patched away.
def fwAttrs = [] as Set
def dump = new ProcessBuilder(aapt, 'dump', 'resources', frameworkRes).redirectErrorStream(true).start()
dump.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x[0-9a-f]+ android:attr\/([A-Za-z0-9_]+):/); if (m.find()) fwAttrs << m.group(1) }
dump.waitFor()
if (fwAttrs.size() < 1000) throw new IllegalStateException("could not read attrs of ${frameworkRes}")

// aapt1 (Debian, API 29) chokes on some things newer AAR resource files contain; patch the unpacked copies.
def fixValues = { File resDir ->
    (resDir.listFiles() ?: []).findAll { it.directory && !it.name.startsWith('values') }.each { d ->
        (d.listFiles() ?: []).findAll { it.name.endsWith('.xml') }.each { f ->
            String t = f.getText('UTF-8')
            // drop XML attributes android:X="..." whose X is newer than API 29
            String n = t.replaceAll(/\s+android:([A-Za-z0-9_]+)="[^"]*"/) { m, a -> fwAttrs.contains(a) ? m : '' }
            // an id used before the line that declares it: aapt1 only takes it in the @+id form
            n = n.replace('"@id/', '"@+id/')
            if (n != t) { f.setText(n, 'UTF-8'); log.info("android-prepare: dropped unknown android: attrs in ${f}") }
        }
    }
    (resDir.listFiles() ?: []).findAll { it.directory && it.name.startsWith('values') }.each { vd ->
        (vd.listFiles() ?: []).findAll { it.name.endsWith('.xml') }.each { f ->
            String t = f.getText('UTF-8')
            String o = t
            // <id name="x"/>  ->  <item type="id" name="x"/>   (aapt1 only knows the item form)
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            // style items for framework attrs newer than API 29 -> drop
            t = t.replaceAll(/(?s)\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:\/>|>.*?<\/item>)/) { m, a -> fwAttrs.contains(a) ? m : '' }
            // the same attr listed twice in one declare-styleable -> keep the first
            t = t.replaceAll(/(?s)(<declare-styleable\b[^>]*>)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
                def seen = [] as Set
                String nb = body.replaceAll(/(?s)<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:\/>|>.*?<\/attr>)/) { m, n ->
                    if (!seen.add(n)) return ''
                    // framework attr newer than API 29: use a local attr "android_X" (R field name stays <Styleable>_android_X)
                    if (n.startsWith('android:') && !fwAttrs.contains(n.substring(8))) return '<attr name="android_' + n.substring(8) + '" format="reference|string|color|dimension|boolean|integer|float|fraction"/>'
                    // a framework attr re-declared with a format: aapt1 says "already defined"
                    n.startsWith('android:') ? m.replaceAll(/\s+format="[^"]*"/, '') : m
                }
                open + nb + close
            }
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

// AARs on the registry that were built against the old support library: their classes.jar gets the
// support names mapped to the AndroidX/material ones (what the Android build's Jetifier does).
def jetify = prop('android.jetify', '').split(/[,\s]+/).findAll { it } as Set
def supportMap = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
]
def jetifyJar = { File jar ->
    def remapper = new org.objectweb.asm.commons.Remapper() {
        String map(String name) {
            def e = supportMap.find { k, v -> name.startsWith(k) }
            e ? e.value + name.substring(e.key.length()) : name
        }
    }
    File tmp = new File(jar.path + '.tmp')
    new ZipFile(jar).withCloseable { zf ->
        new JarOutputStream(new FileOutputStream(tmp)).withCloseable { out ->
            zf.entries().each { e ->
                byte[] b = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def w = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(w, remapper), 0)
                    b = w.toByteArray()
                }
                out.putNextEntry(new java.util.zip.ZipEntry(e.name)); out.write(b); out.closeEntry()
            }
        }
    }
    jar.delete(); tmp.renameTo(jar)
}

def libs = []      // [pkg: String, res: File, assets: File]
def extras = []
def all = new LinkedHashSet(p.artifacts)
all.each { a ->
    if (a.type != 'aar' || a.file == null || !a.file.name.endsWith('.aar')) return
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir)
        if (new File(dir, 'res').isDirectory()) fixValues(new File(dir, 'res'))
        if (jetify.contains("${a.groupId}:${a.artifactId}".toString())) jetifyJar(new File(dir, 'classes.jar'))
        stamp.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { new JarOutputStream(new FileOutputStream(classes)).close() }
    File aarFile = a.file
    a.file = classes
    a.artifactHandler = jarHandler
    (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort().each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + (j.name - '.jar'), a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        x.resolved = true
        extras << x
    }
    File man = new File(dir, 'AndroidManifest.xml')
    String pkg = man.exists() ? new XmlSlurper().parse(man).@package.text() : null
    File res = new File(dir, 'res')
    File assets = new File(dir, 'assets')
    libs << [pkg: pkg, res: (res.isDirectory() && res.list().length > 0) ? res : null,
             assets: (assets.isDirectory() && assets.list().length > 0) ? assets : null,
             rtxt: new File(dir, 'R.txt'), name: "${a.groupId}:${a.artifactId}:${a.version}"]
}
if (extras) { all.addAll(extras) }
p.resolvedArtifacts = all     // keeps the edited Artifact objects for all later mojos

// ---- aapt ----
File manifest = new File(p.basedir, prop('android.manifest', 'src/main/AndroidManifest.xml'))
if (!manifest.exists()) log.info('android-prepare: no AndroidManifest.xml, skipping aapt, the synthetic shims and the Robolectric config')
else {
    String appPkg = new XmlSlurper().parse(manifest).@package.text()
    File appRes = new File(p.basedir, prop('android.res', 'src/main/res'))
    File appAssets = new File(p.basedir, 'src/main/assets')
    File rDir = new File(target, 'generated-sources/r')
    File apk = new File(target, 'resources.ap_')
    rDir.deleteDir(); rDir.mkdirs()

    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
    if (appRes.isDirectory()) cmd += ['-S', appRes.path]
    libs.each { if (it.res) cmd += ['-S', it.res.path] }
    if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
    def pkgs = (libs.findAll { it.pkg && it.rtxt.exists() && it.rtxt.length() > 0 }.collect { it.pkg } +
            prop('android.extraRPackages', '').split(/[,\s]+/).findAll { it }).unique() - [appPkg]
    if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
    log.info('android-prepare: ' + cmd.join(' '))
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String out = proc.inputStream.text
    int rc = proc.waitFor()
    if (out.trim()) log.info(out)
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code ${rc}")
    p.addCompileSourceRoot(rDir.path)

    // ---- optional: source shims for kotlinx.android.synthetic imports (instead of the KAE compiler plugin) ----
    if (prop('android.syntheticShims', 'false') == 'true') {
        File sDir = new File(target, 'generated-sources/synthetic')
        sDir.deleteDir()
        def artifactIds = all.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
        boolean hasFragment = artifactIds.contains('androidx.fragment:fragment')
        boolean hasContainer = artifactIds.contains('org.jetbrains.kotlin:kotlin-android-extensions-runtime')
        def androidAll = all.find { it.artifactId == 'android-all' }?.file
        def fwClasses = [] as Set
        if (androidAll) { def z = new ZipFile(androidAll); z.entries().each { e -> if (e.name ==~ /android\/(widget|view|webkit|app)\/[A-Za-z0-9]+\.class/) fwClasses << e.name[0..-7].replace('/', '.') }; z.close() }
        def viewType = { String tag, node ->
            if (tag == 'view') return node.@class.text() ?: 'android.view.View'
            if (tag == 'include') return 'android.view.View'
            if (tag.contains('.')) return tag
            for (pre in ['android.widget.', 'android.view.', 'android.webkit.', 'android.app.']) { if (fwClasses.contains(pre + tag)) return pre + tag }
            return 'android.view.View'
        }
        def layouts = [:].withDefault { [:] }   // layout name -> (id -> type)
        (appRes.listFiles() ?: []).findAll { it.directory && (it.name == 'layout' || it.name.startsWith('layout-')) }.each { ld ->
            (ld.listFiles() ?: []).findAll { it.name.endsWith('.xml') }.each { f ->
                def ids = layouts[f.name - '.xml']
                def root = new XmlSlurper(false, true).parse(f)
                root.depthFirst().each { n ->
                    String tag = n.name()
                    if (tag in ['fragment', 'merge', 'requestFocus', 'tag', 'data', 'layout']) return
                    String id = n.attributes().find { k, v -> k == 'id' || k.endsWith('}id') || k == 'android:id' }?.value
                    if (!id) return
                    def m = (id =~ /^@\+?id\/([A-Za-z0-9_]+)$/)
                    if (!m.find()) return
                    String name = m.group(1); String t = viewType(tag, n)
                    ids[name] = (ids.containsKey(name) && ids[name] != t) ? 'android.view.View' : t
                }
            }
        }
        File shim = new File(sDir, 'kotlinx/android/synthetic/SyntheticShim.java')
        shim.parentFile.mkdirs()
        shim.text = """package kotlinx.android.synthetic;

import android.view.View;

/** Generated by tools/android-prepare.groovy: lookups behind the kotlinx.android.synthetic.* shim properties. */
@SuppressWarnings("unchecked")
public final class SyntheticShim {
    private SyntheticShim() {}
    public static <T extends View> T activity(android.app.Activity a, int id) { return (T) a.findViewById(id); }
    public static <T extends View> T dialog(android.app.Dialog d, int id) { return (T) d.findViewById(id); }
    public static <T extends View> T view(View v, int id) { return (T) v.findViewById(id); }
    public static <T extends View> T fragment(android.app.Fragment f, int id) { View v = f.getView(); return v == null ? null : (T) v.findViewById(id); }
""" + (hasFragment ? """    public static <T extends View> T fragment(androidx.fragment.app.Fragment f, int id) { View v = f.getView(); return v == null ? null : (T) v.findViewById(id); }
""" : '') + (hasContainer ? """    public static <T extends View> T container(kotlinx.android.extensions.LayoutContainer c, int id) { View v = c.getContainerView(); return v == null ? null : (T) v.findViewById(id); }
""" : '') + "}\n"
        layouts.each { layout, ids ->
            def recv = [['android.app.Activity', 'activity'], ['android.app.Dialog', 'dialog'], ['android.app.Fragment', 'fragment']]
            if (hasFragment) recv << ['androidx.fragment.app.Fragment', 'fragment']
            if (hasContainer) recv << ['kotlinx.android.extensions.LayoutContainer', 'container']
            def sb = new StringBuilder("@file:Suppress(\"unused\", \"DEPRECATION\")\npackage kotlinx.android.synthetic.main.${layout}\n\n")
            def vb = new StringBuilder("@file:Suppress(\"unused\")\npackage kotlinx.android.synthetic.main.${layout}.view\n\n")
            ids.each { id, t ->
                recv.each { r -> sb << "val ${r[0]}.`${id}` get() = kotlinx.android.synthetic.SyntheticShim.${r[1]}<${t}>(this, ${appPkg}.R.id.`${id}`)\n" }
                vb << "val android.view.View.`${id}` get() = kotlinx.android.synthetic.SyntheticShim.view<${t}>(this, ${appPkg}.R.id.`${id}`)\n"
            }
            File kf = new File(sDir, "kotlinx/android/synthetic/main/${layout}/${layout}.kt"); kf.parentFile.mkdirs(); kf.text = sb.toString()
            File vf = new File(sDir, "kotlinx/android/synthetic/main/${layout}/view/${layout}.kt"); vf.parentFile.mkdirs(); vf.text = vb.toString()
        }
        p.addCompileSourceRoot(sDir.path)
        log.info("android-prepare: synthetic shims for ${layouts.size()} layouts in ${sDir}")
    }

    // ---- Robolectric build-system API config ----
    File cfg = new File(p.build.testOutputDirectory, 'com/android/tools/test_config.properties')
    cfg.parentFile.mkdirs()
    def props = new Properties()
    props['android_merged_manifest'] = manifest.absolutePath
    props['android_resource_apk'] = apk.absolutePath
    props['android_custom_package'] = appPkg
    cfg.withOutputStream { props.store(it, 'written by tools/android-prepare.groovy') }
    log.info("android-prepare: ${libs.size()} AARs, R packages: ${([appPkg] + pkgs).join(', ')}")
}
// the effective test class path (AAR classes.jar included), for running things with plain `java -cp`
new File(target, 'test-classpath.txt').text = p.testClasspathElements.join(File.pathSeparator) + '\n'

// ---- sources not in the build yet ----
// build-out.txt lists files or folders under src/main/java (one a line, # comments) that stay out;
// everything else is linked into target/in-src, which replaces src/main/java as the source root.
File outList = new File(p.basedir, prop('build.outList', 'build-out.txt'))
File srcMain = new File(p.basedir, 'src/main/java')
if (outList.exists() && srcMain.exists()) {
    def outEntries = outList.readLines()*.trim().findAll { it && !it.startsWith('#') }
    File inSrc = new File(target, 'in-src')
    inSrc.deleteDir()
    int n = 0
    srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = srcMain.toPath().relativize(f.toPath()).toString()
        if (outEntries.any { rel == it || rel.startsWith(it + '/') }) return
        File link = new File(inSrc, rel)
        link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
        n++
    }
    p.compileSourceRoots.remove(srcMain.path)
    p.compileSourceRoots.remove(srcMain.absolutePath)
    p.addCompileSourceRoot(inSrc.path)
    log.info("android-prepare: ${n} source files in the build, ${outEntries.size()} entries of build-out.txt left out")
}

// ---- stand-ins for outside code that no registry serves (each file says what it stands in for) ----
File stubSrc = new File(p.basedir, 'stubs/src')
if (stubSrc.isDirectory()) p.addCompileSourceRoot(stubSrc.path)
