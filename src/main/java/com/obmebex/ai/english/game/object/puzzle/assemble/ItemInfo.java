/*
 * The rows of the assemble game's item table, one per word: the words shown on the other two
 * papers, the names of the six parts in place order (a-f; each is read out when its part is put
 * in place), and the places whose parts are alike and may fill each other's place (one place or
 * none: no alike parts).
 */
package com.obmebex.ai.english.game.object.puzzle.assemble;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("doctor", "driver,teacher", "hat,head,coat,bag,left shoe,right shoe", "e,f"),
                new JadeItemInfo("driver", "doctor,teacher", "cap,head,shirt,wheel,left shoe,right shoe", "e,f"),
                new JadeItemInfo("teacher", "doctor,driver", "glasses,head,jacket,book,left shoe,right shoe", "e,f"),
                new JadeItemInfo("elephant", "tiger,lion", "head,trunk,body,tail,front legs,back legs", ""),
                new JadeItemInfo("tiger", "elephant,lion", "head,ears,body,tail,front legs,back legs", ""),
                new JadeItemInfo("lion", "elephant,tiger", "head,mane,body,tail,front legs,back legs", "")
        };
    }
}
