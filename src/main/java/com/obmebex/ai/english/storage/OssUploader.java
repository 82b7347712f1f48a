/*
 * Stores a user's learning files and records in a cloud object store under keys rooted at
 * user/<uid>/. Local files are uploaded under their own name, and strings are written as bytes
 * under a sub-path. The summary is merged with the remote copy before being written back. Every
 * write goes through GameContext.ossService with the client from CloudConfig and a null callback,
 * so no caller receives a result.
 */
package com.obmebex.ai.english.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.upload.GameData;
import com.obmebex.ai.english.framework.upload.SongData;
import com.obmebex.ai.english.framework.upload.Summary;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.lib.gdx.core.CloudConfig;

import engine.framework.base.context.GameContext;
import app.core.cloud.service.OssService;

import java.util.HashMap;

public class OssUploader {

    private static final String STORAGE_PROVIDER = "oss";

    private static final String USER_ROOT = "user";

    /**
     * Resolves localPath against libGDX local storage and uploads the file under
     * user/<uid>/<sarId>/ with its own name. A missing file is skipped silently.
     */
    public void uploadLocalFile(int uid, String sarId, String localPath) {

        FileHandle userDir = Gdx.files.local(localPath);

        uploadFile(uid, sarId, userDir);
    }

    /**
     * 上传本地文件，key为 user/[userId]/ 加上file.name()
     *
     * @param file
     */
    private void uploadToUser(String userId, FileHandle file) {
        if (file.exists()) {
            uploadNamedFile(USER_ROOT + "/" + userId + "/", file);
        }
    }

    /**
     * 上传本地文件，key为 user/[userId]/[sarId]/ 加上file.name()
     *
     * @param sourceFile
     */
    private void uploadFile(int uid, String sarId, FileHandle sourceFile) {
        // This differs from uploadToUser only in the key, which adds the sarId segment.
        if (sourceFile.exists()) {
            uploadNamedFile(USER_ROOT + "/" + uid + "/" + sarId + "/", sourceFile);
        }
    }

    private void putUserBytes(String userId, String name, byte[] bytes) {
        putObject(USER_ROOT + "/" + userId + "/", name, bytes);
    }


    private void uploadUserDir(String userId, FileHandle sourceFile) {
        if (sourceFile.exists()) {
            uploadNamedFile(USER_ROOT + "/" + userId + "/", sourceFile);
        }
    }

    public void saveReport(int userId, String sarId, String report) {
        // The sarId becomes a path segment, so the report is stored at
        // user/<userId>/<sarId>/report.json. String.getBytes uses the platform default charset.
        putUserBytes(String.valueOf(userId), sarId + "/report.json", report.getBytes());
    }

    public void saveAsr(int userId, String sarId, String asr) {
        // Uses the same layout as saveReport, writing asr.json next to report.json.
        putUserData(String.valueOf(userId), sarId + "/asr.json", asr.getBytes());
    }


    private void saveSummary(int userId, byte[] bytes) {
        putUserFile(userId, "summary.json", bytes);
    }

    private void putUserFile(int userId, String name, byte[] bytes) {
        putObject(USER_ROOT + "/" + userId + "/", name, bytes);
    }

    private void putUserData(String userId, String name, byte[] bytes) {
        putObject(USER_ROOT + "/" + userId + "/", name, bytes);
    }


    private void uploadNamedFile(String rootPath, FileHandle file) {
        // Only the file's name is appended to the root, so any directories in the local path are
        // dropped from the key.
        String key = rootPath + file.name();
        GameContext.ossService.uploadFile(CloudConfig.ossClient, key, file, null);
    }

    private void putObject(String rootPath, String name, byte[] bytes) {
        String key = rootPath + name;

        // No callback is supplied, so this method cannot observe whether the upload succeeded.
        GameContext.ossService.upload(CloudConfig.ossClient, key, bytes, null);
    }

    /**
     * 下载远端summary并与本地summary合并后上传；下载失败时直接上传本地summary
     */
    public void mergeSummary(int userId, String localSummary) {
        // userId and localSummary are captured by the anonymous callback. The callback runs when
        // the download finishes, so mergeSummary returns before any upload happens.
        final String uid = String.valueOf(userId);
        final String summary = localSummary;
        String key = USER_ROOT + "/" + uid + "/summary.json";

        GameContext.ossService.download(CloudConfig.ossClient, key, new OssService.DownloadCallback() {
            @Override
            public void onSuccess(byte[] data) {
                Json json = new Json();

                Summary oldSummary = json.fromJson(Summary.class,
                        new String(data));

                Summary localSummary = json.fromJson(Summary.class, summary);

                Summary summary_key = new Summary();

                String nickname = localSummary.getUserName();
                // The totals start from the remote summary. The local summary contributes only its
                // nickname, report, asr and details, so its own counters are ignored.
                int totalPlays = oldSummary.getLessonCount();
                int totalWords = oldSummary.getWordCount();

                int totalSize = oldSummary.getSongCount();
                int totalTime = oldSummary.getSentenceCount();

                int totalBattles = oldSummary.getCallDuration();
                int zxSize = oldSummary.getGameCount();

                HashMap<String, String[]> oldDetails = oldSummary.getReports();
                HashMap<String, String[]> newDetails = localSummary.getReports();

                // The merged map starts as a copy of the remote details, so keys found only
                // remotely are kept unchanged.
                HashMap<String, String[]> mergeDetails = new HashMap<String,
                        String[]>(
                        oldDetails);
                for (String newKey : localSummary.getReports().keySet()) {
                    // A key on both sides gets the remote entries followed by the local ones, and
                    // the totals stay the same. A key new to the remote summary is added and
                    // raises the totals once.
                    if (mergeDetails.containsKey(newKey)) {
                        mergeDetails.put(newKey,
                                ArrayUtils.concat(oldDetails.get(newKey),
                                        newDetails.get(newKey)));
                    } else {

                        mergeDetails.put(newKey, newDetails.get(newKey));

                        // key格式为 [category]_[level]
                        String category = newKey.split("_")[0];
                        // For example, the key "animal_3" gives category "animal" and level 3. A
                        // key without an underscore throws ArrayIndexOutOfBoundsException, and a
                        // non-numeric level throws NumberFormatException.
                        int level = Integer.parseInt(newKey.split("_")[1]);

                        totalPlays += 1;
                        // For example, a new key whose level holds 10 words adds 1 to plays and
                        // battles and 10 to both words and time. It adds its SongData lyrics array
                        // length to size and its GameData games array length to zxSize. A key
                        // missing from either index throws NullPointerException.
                        totalWords += CategoryUtil.getWords(category, level).size();
                        totalSize += SongData.lyrics.get(newKey).length;
                        totalTime += CategoryUtil.getWords(category, level).size();
                        totalBattles += 1;
                        zxSize += GameData.games.get(newKey).length;

                    }
                }

                // The report and asr come from the local summary and replace the remote values.
                String remoteReportStr = localSummary.getReportId();

                String remoteAsrStr = localSummary.getDate();

                summary_key.setUserName(nickname);
                summary_key.setLessonCount(totalPlays);
                summary_key.setWordCount(totalWords);
                summary_key.setSongCount(totalSize);
                summary_key.setSentenceCount(totalTime);
                summary_key.setCallDuration(totalBattles);
                summary_key.setGameCount(zxSize);

                summary_key.setReportId(remoteReportStr);
                summary_key.setDate(remoteAsrStr);
                summary_key.setReports(mergeDetails);
                // The bytes written are whatever Summary.toString returns, not the output of the
                // Json instance used for parsing.
                saveSummary(userId, summary_key.toString().getBytes());
            }

            @Override
            public void onFailure(Throwable t) {
                Gdx.app.log("oss service error", t.toString());
                // When the download fails, the local summary string is uploaded unchanged and
                // replaces the remote file without merging.
                putUserFile(userId, "summary.json", summary.getBytes());
            }
        });
    }

}
