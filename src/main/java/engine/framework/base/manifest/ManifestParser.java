/*
 * Reads a manifest: a text file that lists the files a lesson needs, one per line as
 * "path[<tab or comma>size[<tab or comma>mime type]]". Blank lines and lines starting with '#'
 * are skipped; a missing manifest lists nothing.
 */
package engine.framework.base.manifest;

import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;

import java.util.ArrayList;
import java.util.List;

public class ManifestParser {

    public static List<AssetEntry> parse(FileHandle file) {
        if (file == null || !file.exists()) {
            return new ArrayList<>();
        }
        return parse(file.readString("UTF-8"));
    }

    public static List<AssetEntry> parse(String text) {
        List<AssetEntry> entries = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\s*[\t,]\\s*");
            AssetEntry entry = new AssetEntry(fields[0]);
            if (fields.length > 1 && !fields[1].isEmpty()) {
                try {
                    entry.size = Long.parseLong(fields[1]);
                } catch (NumberFormatException e) {
                    // a size that is not a number keeps the default
                }
            }
            if (fields.length > 2 && !fields[2].isEmpty()) {
                entry.mimeType = fields[2];
            }
            entries.add(entry);
        }
        return AssetBundles.merge(entries);
    }

}
