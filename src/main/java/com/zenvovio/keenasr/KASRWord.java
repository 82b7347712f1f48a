/*
 * Holds one recognized word: its text, start time, duration and confidence, all set through the
 * protected constructor and readable only through getters. KASRResult keeps these in an array, and
 * its toString prints each word with this class's toString.
 */
package com.zenvovio.keenasr;

/**
 *
 * Class representing a single word in the result
 */
public class KASRWord {

        private boolean tag;
        private String text;
        private float startTime;
        private float duration;
        private float confidence;


        /**
         * The confidence argument comes second, before startTime, but each field is assigned by
         * name; the constructor does not set tag, so it keeps its default of false.
         */
        protected KASRWord(String text, float conf, float startTime, float duration)
        {
            this.text = text;
            this.startTime = startTime;
            this.duration = duration;
            this.confidence = conf;
        }

        /**
         * @return word text (as recognized)
         */
        public String getText () {
            return this.text;
        }

        /**
         * @return confidence score for this word
         */
        public float getConfidence () {
            return this.confidence;
        }

        /**
         * @return start time for this word
         */
        public float getStartTime () {
            return this.startTime;
        }

        /**
         * @return duration of this word
         */
        public float getDuration () {
            return this.duration;
        }

        /**
         * @return true if the word is a tag
         */
        public boolean isTag () { return this.tag; }

        @Override
        public String toString() {
            // Example: word "yes" starting at 0.5 with duration 0.3 and confidence 0.8 prints "yes
            // s:0.5, dur:0.3, conf:0.8, tag:false".
            return "" + this.text + " s:" + this.startTime + ", dur:" + this.duration + ", conf:"+this.confidence + ", tag:" + tag;
        }
}
