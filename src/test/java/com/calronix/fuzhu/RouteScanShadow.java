package com.calronix.fuzhu;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/**
 * Host shim: ARouter finds its route tables by listing a package in the APK's dex files, which the JVM
 * host has none of; here the package is listed from the class path (folders and jars) instead.
 * Set in robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class RouteScanShadow {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            scan(new File(entry), packageName.replace('.', '/') + "/", names, new HashSet<>());
        }
        return names;
    }

    private static void scan(File root, String dir, Set<String> names, Set<File> seen) throws IOException {
        if (!seen.add(root)) return;
        if (root.isDirectory()) {
            String[] files = new File(root, dir).list();
            for (String f : files == null ? new String[0] : files) add(dir + f, dir, names);
        } else if (root.isFile() && root.getName().endsWith(".jar")) {
            try (JarFile jar = new JarFile(root)) {
                for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements(); ) add(e.nextElement().getName(), dir, names);
                // a manifest-only jar (as surefire starts tests) names the real class path
                String cp = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                for (String u : cp == null ? new String[0] : cp.trim().split("\\s+")) scan(new File(URI.create(u)), dir, names, seen);
            }
        }
    }

    private static void add(String path, String dir, Set<String> names) {
        if (path.startsWith(dir) && path.endsWith(".class") && path.indexOf('/', dir.length()) < 0) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
