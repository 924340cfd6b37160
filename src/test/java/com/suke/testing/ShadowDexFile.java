package com.suke.testing;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init finds the route tables that arouter-compiler generates (package
 * com.alibaba.android.arouter.routes) by listing the classes of the APK's dex files.
 * Under Robolectric there is no dex file: DexFile's native methods return null and
 * the scan finds nothing. This shadow lists that package from the JVM class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Set<String> names = new TreeSet<>();
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File[] files;
                try {
                    files = new File(root.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                for (File f : files == null ? new File[0] : files) {
                    add(names, ROUTES + "/" + f.getName());
                }
            } else if ("jar".equals(root.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) root.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        add(names, e.nextElement().getName());
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class")
                && path.indexOf('/', ROUTES.length() + 1) < 0) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
