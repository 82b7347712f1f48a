/*
 * The current learner: the profile kept in user/profile.json under the local storage, edited
 * through the setters and written by save. The day of the previous start is kept in the same
 * folder, so the course screen can tell a first visit of the day.
 */
package com.obmebex.ai.english.framework.user.profile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserProfile2 {

    public static final String PROFILE_PATH = "user/profile.json";

    public static final String OPENED_PATH = "user/opened.txt";

    private static UserProfile2 instance;

    private String name;

    private String gender;

    private int age;

    /** Day of the start before this one, read once per run. */
    private String previousOpenDay;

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
     * The saved profile, or null when none has been saved or the file cannot be read.
     */
    public UserProfile getProfile() {
        FileHandle file = Gdx.files.local(PROFILE_PATH);
        if (!file.exists()) {
            return null;
        }
        try {
            return new Json().fromJson(UserProfile.class, file);
        } catch (SerializationException e) {
            Gdx.app.error("UserProfile2", "cannot read " + PROFILE_PATH, e);
            return null;
        }
    }

    public boolean hasProfile() {
        return Gdx.files.local(PROFILE_PATH).exists();
    }

    /**
     * A learner is registered once a profile with a name has been saved.
     */
    public boolean isRegistered() {
        UserProfile profile = getProfile();
        return profile != null && profile.getName() != null && !profile.getName().isEmpty();
    }

    public void save() {
        Gdx.files.local(PROFILE_PATH).writeString(new Json().toJson(new UserProfile(name, gender, age)), false);
    }

    /**
     * Forgets the learner: the saved profile and the values in memory.
     */
    public void clear() {
        Gdx.files.local(PROFILE_PATH).delete();
        name = null;
        gender = null;
        age = 0;
    }

    /**
     * Whether the app was already started earlier today. The first call of a run compares the
     * stored day with today and stores today; later calls of the run give the same answer.
     */
    public boolean hasOpenedToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (previousOpenDay == null) {
            FileHandle file = Gdx.files.local(OPENED_PATH);
            previousOpenDay = file.exists() ? file.readString().trim() : "";
            file.writeString(today, false);
        }
        return previousOpenDay.equals(today);
    }

    public String getName() {
        return name;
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
     * Names the learner in file paths: "user_<name>", or "user_guest" before registration.
     */
    @Override
    public String toString() {
        return "user_" + (name == null || name.isEmpty() ? "guest" : name.toLowerCase(Locale.ROOT));
    }
}
