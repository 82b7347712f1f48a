/*
 * The learner's saved profile: name, gender ("boy" or "girl") and age.
 */
package com.obmebex.ai.english.framework.user.profile;

public class UserProfile {

    private String name;

    private String gender;

    private int age;

    public UserProfile() {
    }

    /**
     * Stores the values as given, with no check of the gender text or the range of the age.
     */
    public UserProfile(String name, String gender, int age) {
        this.name = name;
        this.gender = gender;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    /**
     * True only for the exact, case-sensitive string "boy"; a null gender, "girl" or any other
     * text gives false.
     */
    public boolean isMale() {
        return "boy".equals(gender);
    }
}
