/*
 * Static lookup from a lowercase file extension to a media category of audio, video or photo,
 * filled once when the class loads.
 */
package com.renrovel.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件类型和扩展名关联
 */
public final class FileTypes {
    
    /**
     * Raw HashMap, so keys and values are untyped; every value put here is a String, and
     * getFileType casts on read.
     */
    private static Map EXTENSION_TYPES;
    static {
        EXTENSION_TYPES = new HashMap();
        // audio
        EXTENSION_TYPES.put("mp3",   "audio");
        EXTENSION_TYPES.put("mid",   "audio");
        EXTENSION_TYPES.put("midi",   "audio");
        EXTENSION_TYPES.put("asf",   "audio");
        EXTENSION_TYPES.put("wm",    "audio");
        EXTENSION_TYPES.put("wma",   "audio");
        EXTENSION_TYPES.put("wmd",   "audio");
        EXTENSION_TYPES.put("amr",   "audio");
        EXTENSION_TYPES.put("wav",   "audio");
        EXTENSION_TYPES.put("3gpp",   "audio");
        EXTENSION_TYPES.put("mod",   "audio");
        EXTENSION_TYPES.put("mpc",   "audio");
        
        // video
        EXTENSION_TYPES.put("fla",   "video");
        EXTENSION_TYPES.put("flv",   "video");
        EXTENSION_TYPES.put("wmv",   "video");
        EXTENSION_TYPES.put("avi",   "video");
        EXTENSION_TYPES.put("rm",    "video");
        EXTENSION_TYPES.put("rmvb",  "video");
        EXTENSION_TYPES.put("3gp",   "video");
        EXTENSION_TYPES.put("mp4",   "video");
        EXTENSION_TYPES.put("mov",   "video");
        EXTENSION_TYPES.put("swf",   "video");
        
        // 默认值
        EXTENSION_TYPES.put("null",   "video");
        
        // image
        EXTENSION_TYPES.put("jpg",    "photo");
        EXTENSION_TYPES.put("jpeg",   "photo");
        EXTENSION_TYPES.put("png",    "photo");
        EXTENSION_TYPES.put("bmp",    "photo");
        EXTENSION_TYPES.put("gif",    "photo");
    }
    
    /**
     * 根据扩展名获得文件类型，为null时返回默认类型
     */
    public static String getFileType(String path){
        // The default is whatever the literal key "null" maps to, which is video; it is returned
        // only when path itself is null.
        String defValue = (String)EXTENSION_TYPES.get("null"); 
        // The whole argument, lowercased, is the key, so it must be a bare extension: MP4 gives
        // video, while an unknown extension or a full name like a.mp4 gives null.
        return path != null ? (String) EXTENSION_TYPES.get(path.toLowerCase()):defValue;
    }
}
