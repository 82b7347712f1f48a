/*
 * Holds one recognition result that native code fills in, either through a protected constructor
 * or through the empty constructor followed by setWords. It exposes the raw and clean text, an
 * overall confidence, a JSON form and the per-word KASRWord array. isEmpty and toString both read
 * the word array, so it must be set before either is called.
 */
package com.zenvovio.keenasr;

public class KASRResult {


        private KASRWord [] words;
        private String text;
        private String cleanText;
        private float confidence;
        private String json;

        // empty default constructor to be used/populated by native code
        protected KASRResult() {
        }

        protected void setWords (KASRWord [] words) {
            this.words = words;
        }

        /**
         * This constructor leaves words unset, so setWords has to follow before isEmpty, toString
         * or getWords can be relied on.
         */
        protected KASRResult(String text, String cleanText, float confidence, String json) {
            this.text = text;
            this.cleanText = cleanText;
            this.confidence = confidence;
            this.json = json;
        }

        protected KASRResult(KASRWord [] words, String text, String cleanText, float confidence, String json) {

            this.words = words;

            this.text = text;
            this.cleanText = cleanText;
            this.confidence = confidence;
            this.json = json;
        }


        /**
         * A result counts as empty when it has no words or when its clean text is null or empty,
         * even if the raw text holds something.
         */
        public boolean isEmpty() {
            if (words.length == 0) {
                return true;
            }
            if ((cleanText == null) || (cleanText.length() == 0)) {
                return true;
            }
            return false;
        }

        /**
         *
         * @return results as json string
         */

        public String toJSON() {
            return this.json;
        }

        public final String getText () {
            return this.text;
        }

        /*
         * @return clean text (no tags or punctuation, etc.)
         */
        public final String getCleanText () {
            return this.cleanText;
        }

        /*
         * @return get overall confidence for this result
         */
        public float getConfidence () { return this.confidence; }


        public String getDecodingGraphName () { return ""; }

        public String getASRBundleName () { return ""; }

        @Override
        public String toString() {
            // Example: confidence 0.9 with words a and b gives "overall conf: 0.9. Num words: 2
            // WORDS: [[a…][b…]]", where each word is printed by its own toString.
            String resultString = "overall conf: " + this.confidence + ". ";
            resultString += "Num words: " + words.length + " WORDS: [";
            for (int c = 0; c < words.length; c++) {
                KASRWord word = words[c];
                resultString += "[" + word +"]";
            }
            resultString += "]";
            return resultString;
        }


    /**
     *  get results as array of {@link KASRWord} objects
     *
     * @return details of the final result as an array of {@link KASRWord} objects
     */
    public KASRWord[] getWords () { return this.words; }

}
