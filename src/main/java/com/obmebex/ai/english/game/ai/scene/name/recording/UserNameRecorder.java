/*
 * Turns the lesson's item list into a selectable list of names. On selection it saves the chosen
 * name to the user profile and has the world's teacher say it. reset fills the inherited labels
 * and keywords lists and the layout gaps, and onItemSelected runs after the base selection
 * handling.
 */
package com.obmebex.ai.english.game.ai.scene.name.recording;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.ai.english.scene.base.action.teacher.TeacherSpeakAction;
import com.obmebex.ai.english.scene.base.entity.ChoiceListModule;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.media.MediaHandle;

/**
 * 用户名称录音
 */
public class UserNameRecorder extends ChoiceListModule {

    private static final int SPEAKER_GAP = 25;
    private static final int NAME_LIST_GAP = 20;
    private static final int LIST_TOP_MARGIN = 30;

    /**
     * 构造函数
     */
    public UserNameRecorder(BaseLessonSceneModuleWorld world) {
        super(world, null, null);
    }

    @Override
    public void reset() {
        super.reset();

        // 名字列表，非男孩时取第二列的名字
        JadeItem nameList = this.world.getJadeItem();
        for (int i = 0; i < nameList.getItems().size(); i++) {
            // Attribute column 0 is used when the gender is "boy" and column 1 for any other
            // value. The same string goes into labels and keywords, so the two lists stay
            // index-aligned.
            this.labels.add(((JadeItemInfo) nameList.getItems().get(i)).Attributes[!"boy".equals(UserProfile2.getInstance().getGender()) ? 1 : 0]);
            this.keywords.add(((JadeItemInfo) nameList.getItems().get(i)).Attributes[!"boy".equals(UserProfile2.getInstance().getGender()) ? 1 : 0]);
        }

        // 列表布局间距
        this.speakerGap = SPEAKER_GAP;
        this.listTopMargin = LIST_TOP_MARGIN;
        this.nameListGap = NAME_LIST_GAP;
    }

    @Override
    protected void onItemSelected(Entity entity, float x, float y) {
        // The selected entity's name is used both as the stored user name and as the key of the
        // voice to play.
        super.onItemSelected(entity, x, y);
        // 全局记录
        UserProfile2.getInstance().setUserName(entity.getName());
        // 播放用户名称
        MediaHandle handle = ((BaseAiEnglishAsset) this.world.getAsset()).getVoice(
                entity.getName().toLowerCase(),
                new String[] { "aienglish/voice/user/name" });
        // The voice is looked up by the lower-cased entity name under the user-name voice folder,
        // so an entity named "Tom" plays "tom"; the teacher then speaks that handle.
        new TeacherSpeakAction(this.world, this.world.getAiTeacher(), handle).execute();
    }
}
