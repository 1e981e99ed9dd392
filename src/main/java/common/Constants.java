package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Constants {
    /**
     * background work: decoding, saving, writing photos
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * intent extra with the path of a taken photo
     */
    public static final String EXTRA_PATH = "path";
}
