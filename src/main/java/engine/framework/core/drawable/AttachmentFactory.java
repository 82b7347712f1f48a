/*
 * Makes a Spine attachment on demand, for example a region cut from a texture made at run time,
 * which SpineAnimationEntity.setAttachment then shows in a slot.
 */
package engine.framework.core.drawable;

import com.esotericsoftware.spine.attachments.Attachment;

public interface AttachmentFactory {

    Attachment create(String name);
}
