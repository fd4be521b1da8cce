package com.cocos.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * Reads the app's own signing certificate, so it needs nothing but a Context.
 */
public class AppSigning {

    /**
     * The SHA-1 fingerprint of the app's signing certificate as keytool prints it, uppercase hex
     * pairs joined by ':'; an empty string when it cannot be read.
     */
    public static String getSha1(Context context){
        try{
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if(info.signatures == null || info.signatures.length == 0) return "";
            // Only the first certificate is hashed; any further signers are ignored.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for(byte b : digest){
                if(hex.length() > 0) hex.append(':');
                // Java bytes are signed, but %02X prints them unsigned, so -1 becomes "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }catch(Exception e){
            // Any failure, such as a missing package or digest, also gives "".
            return "";
        }
    }
}
