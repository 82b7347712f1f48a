/*
 * The current learner: the profile kept in the local store, edited through the setters and
 * written by save. The day the course was last opened is kept there too, so the course screen can
 * tell a first visit of the day.
 */
package com.obmebex.ai.english.framework.user.profile;

import data.store.local.LocalStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserProfile2 {

    private static final String PROFILE_KEY = "user.profile";

    private static final String OPENED_KEY = "user.opened.day";

    private static UserProfile2 instance;

    private String name;

    private String gender;

    private int age;

    public static synchronized UserProfile2 getInstance() {
        if (instance == null) {
            instance = new UserProfile2();
            instance.load();
        }
        return instance;
    }

    private void load() {
        UserProfile profile = getProfile();
        if (profile != null) {
            name = profile.getName();
            gender = profile.getGender();
            age = profile.getAge();
        }
    }

    /**
     * The saved profile, or null when none has been saved or it cannot be read.
     */
    public UserProfile getProfile() {
        return LocalStore.get(PROFILE_KEY, UserProfile.class);
    }

    public boolean hasProfile() {
        return LocalStore.contains(PROFILE_KEY);
    }

    /**
     * A learner is registered once a profile with a name has been saved.
     */
    public boolean isRegistered() {
        UserProfile profile = getProfile();
        return profile != null && profile.getName() != null && !profile.getName().isEmpty();
    }

    public void save() {
        LocalStore.put(PROFILE_KEY, new UserProfile(name, gender, age));
    }

    /**
     * Forgets the learner: the saved profile and the values in memory.
     */
    public void clear() {
        LocalStore.delete(PROFILE_KEY);
        name = null;
        gender = null;
        age = 0;
    }

    /**
     * Whether the course was already opened today: the first call of a day answers false (the
     * course then queues the day's opening tutorial) and stores today, so later calls answer true.
     */
    public boolean hasOpenedToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (today.equals(LocalStore.get(OPENED_KEY, String.class))) {
            return true;
        }
        LocalStore.put(OPENED_KEY, today);
        return false;
    }

    public String getName() {
        return name;
    }

    /** The learner's name (getName), as the lesson scenes ask for it. */
    public String getUserName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * The level the games adapt to: the learner's age in years (0 before registration).
     */
    public int getLevel() {
        return age;
    }

    /**
     * Names the learner in file paths: "user_<name>", or "user_guest" before registration.
     */
    @Override
    public String toString() {
        return "user_" + (name == null || name.isEmpty() ? "guest" : name.toLowerCase(Locale.ROOT));
    }

    /**
     * The learner's name, as chosen (setName), kept for the next start.
     */
    public void setUserName(String name) {
        setName(name);
        save();
    }

    /**
     * The grade the games adapt to (getLevel).
     */
    public int getGrade() {
        return getLevel();
    }

    /**
     * The id the games key their easier variants to: the learner's level (getLevel).
     */
    public int getCurrentId() {
        return getLevel();
    }
}
