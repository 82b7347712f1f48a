/*
 * The report folders waiting for an upload: their names, comma-separated, in the local file
 * folders_upload.txt, which the uploads read (and delete) once the user is online and signed in.
 */
package com.obmebex.ai.english.framework.upload;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class UploadQueue {

    public static final String FOLDERS_PATH = "folders_upload.txt";

    /**
     * Adds a local folder to the list; a folder already listed is not added again.
     */
    public static synchronized void addFolder(String folder) {
        FileHandle file = Gdx.files.local(FOLDERS_PATH);
        String listed = file.exists() ? file.readString() : "";
        for (String name : listed.split(",")) {
            if (name.equals(folder)) {
                return;
            }
        }
        file.writeString(listed.isEmpty() ? folder : listed + "," + folder, false);
    }
}
