package com.pelnelix.ventures.tools;

import java.util.UUID;

/**
 * 文本工具：上传用的不重复文件名（时间戳加随机串，.png结尾）。
 */
public class TMText {

    /**
     * The current millisecond time, an underscore, the first 8 hex characters of a random UUID and
     * .png. Names made in the same millisecond still differ through the random part.
     */
    public static String getFileName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8) + ".png";
    }
}
