/*
 * Creates the shared OssUploader and LessonReportUploader instances once, when the class is first
 * loaded.
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.lesson.LessonReportUploader;
import com.obmebex.ai.english.storage.OssUploader;

public class GameServices {

    public static OssUploader ossUploader = new OssUploader();

    public static LessonReportUploader lessonReportUploader = new LessonReportUploader();

}
