/*
 * How the course screen was left: its scroll offset and which categories were expanded.
 */
package com.obmebex.ai.english.ui.course.data;

import java.util.HashMap;

public class CourseViewConfig {

    public float scrollX;

    public HashMap<String, Boolean> categoryStatus = new HashMap<>();
}
