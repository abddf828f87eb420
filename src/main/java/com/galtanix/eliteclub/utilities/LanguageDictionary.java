package com.galtanix.eliteclub.utilities;

import com.galtanix.eliteclub.models.sentences.Sentence;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * The app's texts: the sentences the server sent (cached in Realm by IndexJob and SentencesJob),
 * by key, in the selected language (AppRecord "language.code"). They are read from Realm once
 * and kept in memory until reset(), which the jobs call after replacing the cached sentences.
 */
public class LanguageDictionary {

    private static LanguageDictionary instance;

    private Map<String, String> texts;
    private String textsLanguage;

    private LanguageDictionary() {
    }

    public static synchronized LanguageDictionary getInstance() {
        if (instance == null) {
            instance = new LanguageDictionary();
        }
        return instance;
    }

    /**
     * The text of the key. A key with no cached sentence gives the key itself, so that a missing
     * translation shows as its key (and two missing labels stay apart) rather than as nothing.
     */
    public synchronized String getText(String key) {
        String language = AppRecord.get("language.code", "EN");
        if (texts == null || !language.equalsIgnoreCase(textsLanguage)) {
            load(language);
        }
        String text = texts.get(key);
        return text != null ? text : key;
    }

    /**
     * Drops the texts in memory; the next getText reads the cached sentences again.
     */
    public synchronized void reset() {
        texts = null;
        textsLanguage = null;
    }

    private void load(String language) {
        Map<String, String> loaded = new HashMap<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            for (Sentence sentence : realm.where(Sentence.class).findAll()) {
                if (sentence.getKey() == null || sentence.getValue() == null) {
                    continue;
                }
                // A sentence of the selected language (or of none named) wins; one of another
                // language is only kept until the selected language's texts arrive.
                if (sentence.getLang() == null || sentence.getLang().length() == 0
                        || sentence.getLang().equalsIgnoreCase(language)) {
                    loaded.put(sentence.getKey(), sentence.getValue());
                } else if (!loaded.containsKey(sentence.getKey())) {
                    loaded.put(sentence.getKey(), sentence.getValue());
                }
            }
        } finally {
            realm.close();
        }
        texts = loaded;
        textsLanguage = language;
    }
}
