/*
 * The report of one finished lesson for the parents: the learner's name, the date, the lesson
 * (category and day), its words with their completion, sentences, songs, games and drawbooks
 * with their sentences. toString gives its JSON, the form that is uploaded and stored.
 */
package com.obmebex.ai.english.framework.upload;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.HashMap;
import java.util.Map;

public class LessonReport {

    private String userName;
    private String date;
    private String category;
    private int day;
    private HashMap<String, String>[] words;
    private HashMap<String, String>[] sentences;
    private HashMap<String, String>[] songs;
    private String[] games;
    private String[] drawBooks;
    private HashMap<String, String>[] drawBookSentences;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setWords(HashMap<String, String>[] words) {
        this.words = words;
    }

    public void setSentences(HashMap<String, String>[] sentences) {
        this.sentences = sentences;
    }

    public void setSongs(HashMap<String, String>[] songs) {
        this.songs = songs;
    }

    public void setGames(String[] games) {
        this.games = games;
    }

    public void setDrawBooks(String[] drawBooks) {
        this.drawBooks = drawBooks;
    }

    public void setDrawBookSentences(HashMap<String, String>[] drawBookSentences) {
        this.drawBookSentences = drawBookSentences;
    }

    @Override
    public String toString() {
        Json json = new Json(JsonWriter.OutputType.json);
        json.setSerializer(HashMap.class, new TextMapSerializer());
        return json.toJson(this);
    }

    // The entries of a word, sentence or song as plain JSON strings
    @SuppressWarnings("rawtypes")
    private static class TextMapSerializer implements Json.Serializer<HashMap> {

        @Override
        public void write(Json json, HashMap object, Class knownType) {
            json.writeObjectStart();
            for (Object entry : object.entrySet()) {
                Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
                json.writeValue(String.valueOf(pair.getKey()), pair.getValue() == null ? null : String.valueOf(pair.getValue()), String.class);
            }
            json.writeObjectEnd();
        }

        @Override
        @SuppressWarnings("unchecked")
        public HashMap read(Json json, JsonValue jsonData, Class type) {
            HashMap map = new HashMap();
            for (JsonValue child = jsonData.child; child != null; child = child.next) {
                map.put(child.name, child.asString());
            }
            return map;
        }
    }
}
