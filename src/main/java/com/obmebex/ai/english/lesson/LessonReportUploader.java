/*
 * Builds one lesson report from the lesson's words, sentences, songs, games and draw-book
 * sentences, plus an ASR result JSON and a summary, all tied to a fresh random folder id. When the
 * account is logged in and the network is connected, it first uploads the folders listed in
 * folders_upload.txt. It then uploads the new report, the ASR result and the listed audio files,
 * uploads a summary merged with any local summary.json, and sends a push request. Otherwise it
 * merges and rewrites summary.json, stores report.json, asr.json and copies of the listed audio
 * under the new folder, and registers that folder with UploadQueue. Each local list or result file
 * is deleted once its contents are consumed.
 */
package com.obmebex.ai.english.lesson;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.ai.english.GameServices;
import com.obmebex.ai.english.framework.upload.DrawBookData;
import com.obmebex.ai.english.framework.upload.GameData;
import com.obmebex.ai.english.framework.upload.LessonReport;
import com.obmebex.ai.english.framework.upload.SongData;
import com.obmebex.ai.english.framework.upload.Summary;
import com.obmebex.ai.english.framework.upload.UploadQueue;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.voice.DrawBookVoice;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.lib.gdx.core.ServerConfig;

import core.app.base.service.Services;

import engine.framework.base.io.FileUtils;
import engine.framework.base.context.GameContext;
import engine.gdx.base.context.UserContext;
import engine.framework.base.service.asr.MockSpeechRecognizer;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * 课本报告上传
 */
public class LessonReportUploader {

    /**
     * The placeholders USERNAME, USERID, CATEGORY, DAY and ID are filled by plain string
     * replacement when the push is sent; the order of those replacements matters.
     */
    private static final String PUSH_REPORT_URL = ServerConfig.serverUrl
            + "/wx/v2.0/official/pushReport?userName=USERNAME&userId=USERID&category=CATEGORY&day=DAY&id=ID";

    private static String escapeJson(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    public void uploadLesson(LessonInfo.V1_5 info) {
        // head joins category and day, so category "c1" with day 3 gives "c1_3". It keys the song
        // and game tables and the summary's report map.
        String head = info.category + "_" + info.day;

        // This full four-digit-year date goes into both the report and the summary. The summary's
        // folder entry uses a separate two-digit-year format further down.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String dateString = simpleDateFormat.format(new Date()); // 现在日期

        // words
        String[] words = info.words; // 单词
        HashMap<String, String>[] arr_words = new HashMap[words.length];
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("english", word);
            map.put("chinese", Grammar.lookup(word).zh1);
            float flo = Services.memory.getCompletion(word);
            // Completion is turned into a whole percent by truncation, so 0.756 becomes 75, and is
            // stored as text.
            map.put("completion", String.valueOf((int) (flo * 100)));
            arr_words[i] = map;
        }

        //sentence
        String[][] sentences = info.sentences;
        HashMap<String, String>[] arr_senteces = new HashMap[sentences.length];
        for (int i = 0; i < sentences.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();

            // Column 0 holds the English text and column 1 the Chinese text. Underscores and
            // hyphens become spaces, so "good_morning" gives "good morning".
            String englishText = sentences[i][0].replace("_", " ").replace("-", " ");
            String chineseText = sentences[i][1];
            map.put("english", englishText);
            map.put("chinese", chineseText);
            arr_senteces[i] = map;
        }

        //child song
        SongData.Lyric[] songArray = SongData.lyrics.get(head);
        // The song list is looked up by head, and its length is also used as the summary's song
        // count.
        HashMap<String, String>[] arr_child_song = new HashMap[songArray.length];
        for (int i = 0; i < songArray.length; i++) {
            SongData.Lyric info1 = songArray[i];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("english", info1.getEnglish());
            map.put("chinese", info1.getChinese());
            arr_child_song[i] = map;
        }

        //game
        String[] gameArray = GameData.games.get(head);

        //draw book
        String id = info.category + "_drawbook" + info.day;

        // Only one draw-book id is reported, built as category + "_drawbook" + day, for example
        // "c1_drawbook3". The same id is the prefix of the draw-book sentence keys.
        String[] ids = new String[1];
        ids[0] = id;

        // The sentence count comes from DrawBookVoice, and the keys are one-based. With two
        // sentences, the keys read are "c1_drawbook3_1" and "c1_drawbook3_2".
        int arrNum = DrawBookVoice.getSentenceCount(info.category, info.day);
        HashMap<String, String>[] sentencesArr_child_song = new HashMap[arrNum];
        for (int i = 0; i < arrNum; i++) {
            DrawBookData.Sentence info2 = DrawBookData.sentences.get(id + "_" + (i + 1));
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("english", info2.getEnglish());
            map.put("chinese", info2.getChinese());
            sentencesArr_child_song[i] = map;
        }

        // report
        LessonReport report = new LessonReport();
        report.setUserName(UserProfile2.getInstance().getName());
        report.setDate(dateString);
        report.setCategory(info.category);
        report.setDay(info.day);
        report.setDrawBooks(ids);
        report.setDrawBookSentences(sentencesArr_child_song);
        report.setWords(arr_words);
        report.setSongs(arr_child_song);
        report.setSentences(arr_senteces);
        report.setGames(gameArray);

        // A random UUID with its dashes removed, giving 32 hex characters, names this report's
        // folder on the server and locally. It also becomes the summary's report id.
        String folder = UUID.randomUUID().toString().replace("-", "");
        String fileName = folder + "/report.json";

        //asr json
        FileHandle fileHandle = Gdx.files.local("asr_result.txt");
        // The ASR JSON is built by hand. It starts with a mode field that is "mock" when the
        // recognizer is a MockSpeechRecognizer and "normal" otherwise.
        String asr_json = "";
        if (GameContext.speechRecognizer instanceof MockSpeechRecognizer) {
            asr_json = "{\"mode\":\"mock\"";
        } else {
            asr_json = "{\"mode\":\"normal\"";
        }
        // asr_result.txt is read as comma-separated key:value pairs, and each pair becomes a JSON
        // string pair. With a normal recognizer, "a:1,b:2" yields
        // {"mode":"normal","a":"1","b":"2"}. The file is deleted after reading, so the next lesson
        // starts without it.
        if (fileHandle.exists()) {
            String[] resultSplits = fileHandle.readString().split(",");
            // Each pair is written with a leading comma, which separates it from the mode field or
            // the previous pair. Entries without a colon are skipped.
            for (int i = 0; i < resultSplits.length; i++) {
                String s1 = resultSplits[i];
                int colon = s1.indexOf(':');
                if (colon >= 0) {
                    asr_json += ",\"" + escapeJson(s1.substring(0, colon)) + "\":\"" + escapeJson(s1.substring(colon + 1)) + "\"";
                }
            }
            fileHandle.delete();
        }
        asr_json += "}";

        String asrFileName = folder + "/asr.json";

        //summary
        SimpleDateFormat sim = new SimpleDateFormat("yy年MM月dd日", Locale.CHINA);
        String summaryDate = sim.format(new Date());
        // The summary maps head to an array of "folder_date" strings that use the two-digit-year
        // date. Merging with older summaries appends more entries under the same head.
        HashMap<String, String[]> folderMap = new HashMap<String, String[]>();
        folderMap.put(head, new String[]{folder + "_" + summaryDate});

        // The fresh summary counts only this lesson: one lesson, one call-duration unit, and this
        // report's word, song, sentence and game counts.
        Summary summary = new Summary();
        summary.setUserName(UserProfile2.getInstance().getName());
        summary.setLessonCount(1);
        summary.setWordCount(words.length);
        summary.setSongCount(songArray.length);
        summary.setSentenceCount(sentences.length);
        summary.setCallDuration(1);
        summary.setGameCount(gameArray.length);
        summary.setReportId(folder);
        summary.setDate(dateString);

        summary.setReports(folderMap);

        // The online path needs both a logged-in account and a connected network. If either is
        // missing, everything is kept locally instead.
        if (GameContext.accountManager.isLoggedIn() && GameContext.network
                .isConnected()) { // connect !

            // 待上传
            if (Gdx.files.local("folders_upload.txt").exists()) {

                // folders_upload.txt holds comma-separated local folder names. Each folder's .wav
                // files, report.json and asr.json are uploaded under that folder name, and then
                // the list file is deleted.
                String folders_upload = Gdx.files.local("folders_upload.txt").readString();
                String[] folders = folders_upload.split(",");
                for (String s : folders) {
                    FileHandle file = Gdx.files.local(s);
                    FileHandle[] localFiles = file.list();

                    for (FileHandle handle : localFiles) {

                        // Files are matched by the end of their names, and any other file in the
                        // folder is skipped.
                        if (handle.name().endsWith(".wav")) {
                            /**
                             * 上传音频
                             */
                            GameServices.ossUploader.uploadLocalFile(UserContext.user.getUserId(), s, handle.path());

                        } else if (handle.name().endsWith("report.json")) {
                            /**
                             * 上传报告
                             */
                            GameServices.ossUploader.saveReport(UserContext.user.getUserId(), s, handle.readString());
                        } else if (handle.name().endsWith("asr.json")) {
                            GameServices.ossUploader.saveAsr(UserContext.user.getUserId(), s, handle.readString());
                        }

                    }
                }
                Gdx.files.local("folders_upload.txt").delete();
            }

            // The new report and ASR result are sent under the new folder id, after the older
            // folders have been handled.
            GameServices.ossUploader.saveReport(UserContext.user.getUserId(), folder, report.toString());
            GameServices.ossUploader.saveAsr(UserContext.user.getUserId(), folder, asr_json);
            /**
             * 上传音频
             */

            if (Gdx.files.local("files_upload.txt").exists()) {

                // files_upload.txt lists comma-separated audio paths. Each one is uploaded into
                // the new folder, and then the list file is removed.
                String files_upload = Gdx.files.local("files_upload.txt").readString();
                String[] files = files_upload.split(",");
                for (String file : files) {
                    GameServices.ossUploader.uploadLocalFile(UserContext.user.getUserId(), folder, file);
                }
                Gdx.files.local("files_upload.txt").delete();
            }
            if (Gdx.files.local("summary.json").exists()) {
                /**
                 * 本地已存在的 summary.json
                 */
                Json json = new Json();
                // The summary is merged with the one stored locally. An old key that also appears
                // in the new report map gets its folder arrays joined, old entries first. An old
                // key that does not appear is copied over, and the old counters are added to the
                // new summary's counters once, after the loop.
                Summary oldSummary = json.fromJson(Summary.class, Gdx.files.local("summary.json"));
                HashMap<String, String[]> map = oldSummary.getReports();
                Set<String> keys = map.keySet();
                Iterator<String> iterable = keys.iterator();
                while (iterable.hasNext()) {
                    String key = iterable.next();
                    if (summary.getReports().containsKey(key)) {
                        // merge
                        String[] oldStrings = map.get(key);

                        String[] newStrings = summary.getReports().get(key);

                        // folderMap is the same map already set on the summary, so these puts
                        // change summary.getReports() directly. The loop walks the old summary's
                        // keys, not this map.
                        folderMap.put(key, ArrayUtils.concat(new String[][]{oldStrings, newStrings}));

                    } else {
                        folderMap.put(key, map.get(key));
                    }
                }
                summary.setLessonCount(oldSummary.getLessonCount() + summary.getLessonCount());
                summary.setWordCount(oldSummary.getWordCount() + summary.getWordCount());
                summary.setSongCount(oldSummary.getSongCount() + summary.getSongCount());
                summary.setSentenceCount(oldSummary.getSentenceCount() + summary.getSentenceCount());
                summary.setCallDuration(oldSummary.getCallDuration() + summary.getCallDuration());
                summary.setGameCount(oldSummary.getGameCount() + summary.getGameCount());
                summary.setReportId(summary.getReportId());
                summary.setDate(summary.getDate());
                summary.setReports(folderMap);

                GameServices.ossUploader.mergeSummary(UserContext.user.getUserId(), summary.toString());

                // The local summary.json is deleted once its contents have been folded into the
                // uploaded summary.
                Gdx.files.local("summary.json").delete();

            } else {
                GameServices.ossUploader.mergeSummary(UserContext.user.getUserId(), summary.toString());
            }

            // 推送

            try {
                // USERID must be replaced before ID, because the text "USERID" itself contains
                // "ID". The user name is encoded and filled in last, so its text is never rewritten.
                // A failed request is only printed, and the uploads above stay as they are.
                GameContext.httpService.get(PUSH_REPORT_URL.replace(
                        "USERID", String.valueOf(GameContext.accountManager.getUserId())).replace("CATEGORY", info.category)
                        .replace("DAY", String.valueOf(info.day)).replace("ID", folder)
                        .replace("USERNAME", URLEncoder.encode(UserProfile2.getInstance().getName(), "UTF-8")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // not connect
            //summary
            FileHandle summaryHandle = Gdx.files.local("summary.json");
            if (summaryHandle.exists()) {
                Json json = new Json();
                Summary oldSummary = json.fromJson(Summary.class, summaryHandle);
                HashMap<String, String[]> map = oldSummary.getReports();
                Set<String> keys = map.keySet();
                Iterator<String> iterable = keys.iterator();
                while (iterable.hasNext()) {
                    String key = iterable.next();
                    if (summary.getReports().containsKey(key)) {
                        // merge
                        String[] oldStrings = map.get(key);

                        String[] newStrings = summary.getReports().get(key);

                        folderMap.put(key, ArrayUtils.concat(new String[][]{oldStrings, newStrings}));

                    } else {
                        folderMap.put(key, map.get(key));
                    }
                }
                summary.setLessonCount(oldSummary.getLessonCount() + summary.getLessonCount());
                summary.setWordCount(oldSummary.getWordCount() + summary.getWordCount());
                summary.setSongCount(oldSummary.getSongCount() + summary.getSongCount());
                summary.setSentenceCount(oldSummary.getSentenceCount() + summary.getSentenceCount());
                summary.setCallDuration(oldSummary.getCallDuration() + summary.getCallDuration());
                summary.setGameCount(oldSummary.getGameCount() + summary.getGameCount());
                summary.setReportId(summary.getReportId());
                summary.setDate(summary.getDate());
                summary.setReports(folderMap);
            }
            //save summary

            summaryHandle.writeString(summary.toString(), false);

            //save report.json
            FileHandle handleReport = Gdx.files.local(fileName);

            // The UUID-named folder is created if it is missing before report.json is written into
            // it.
            if(! FileUtils.exists(handleReport.parent())){
                handleReport.parent().mkdirs();
            }

            handleReport.writeString(report.toString(), false);

            // Only the folder name, which is the UUID, is passed to UploadQueue, not the full
            // path.
            UploadQueue.addFolder(handleReport.parent().name());


            //save asr_json
            FileHandle asrHandle = Gdx.files.local(asrFileName);
            // asr.json goes into the same UUID folder as report.json.
            if(! FileUtils.exists(asrHandle.parent())){
                asrHandle.parent().mkdirs();
            }
            asrHandle.writeString(asr_json, false);

            // 待上传
            if (Gdx.files.local("files_upload.txt").exists()) {
                // Each listed audio file is copied, keeping its file name, into the report folder.
                // The originals are not removed here, only the list file is deleted.
                String files_upload = Gdx.files.local("files_upload.txt").readString();
                String[] files = files_upload.split(",");
                for (String file : files) {
                    FileHandle fileHandle1 = Gdx.files.local(file);
                    fileHandle1.copyTo(Gdx.files.local(asrHandle.parent() + "/" + fileHandle1.file().getAbsoluteFile().getName()));
                }
                Gdx.files.local("files_upload.txt").delete();
            }
        }
    }
}
