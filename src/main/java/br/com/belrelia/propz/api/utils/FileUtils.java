package br.com.belrelia.propz.api.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Creates the folders the path lacks, then writes the text as UTF-8, replacing any file there.
     * A failure is printed to System.err and not thrown, so it never breaks the caller.
     */
    public static void saveToFile(String path, String text) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }

            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writer.write(text);
            }
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
    }
}
