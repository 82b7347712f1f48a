/*
 * One row of a game's voice table (VoiceInfo in a game folder): the voice key, the parts it is
 * stitched from ("p1[arg1]": part p1 with the first game argument), the spoken text, the group
 * (object) it belongs to and up to three free columns. A table class fills data with its rows.
 */
package com.obmebex.gdx.jade;

public class JadeVoiceInfo {

    public String Name;
    public String Parts;
    public String Text;
    public String Group;
    public String Extra1;
    public String Extra2;
    public String Extra3;

    public JadeVoiceInfo[] data;

    public JadeVoiceInfo() {
    }

    public JadeVoiceInfo(String name, String parts, String text, String group, String extra1) {
        this(name, parts, text, group, extra1, "");
    }

    public JadeVoiceInfo(String name, String parts, String text, String group, String extra1, String extra2) {
        this.Name = name;
        this.Parts = parts;
        this.Text = text;
        this.Group = group;
        this.Extra1 = extra1;
        this.Extra2 = extra2;
    }

    public JadeVoiceInfo(String name, String parts, String text, String group, String extra1, String extra2,
                         String extra3) {
        this(name, parts, text, group, extra1, extra2);
        this.Extra3 = extra3;
    }

    public JadeVoiceInfo[] getData() {
        return data == null ? new JadeVoiceInfo[0] : data;
    }

    @Override
    public String toString() {
        return Name + " " + Text;
    }

}
