/*
 * A singleton created eagerly. Each getAudioDao call fetches the DAO from the AudioDatabase
 * singleton.
 */
package audio;

import dao.AudioDao;
import db.AudioDatabase;

/**
 * Access to the saved audio records.
 */
public class AudioDataManager {
    public static final AudioDataManager instance = new AudioDataManager();

    public static AudioDataManager getInstance() {
        return instance;
    }

    public AudioDao getAudioDao() {
        return AudioDatabase.getInstance().audioDao();
    }
}
