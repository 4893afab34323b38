/*
 * Plain holder of a token's type and value, read through two getters.
 */
package io.melrorel.papai.Auth.entities;

/**
 * What appusers and feedback answer, filled by the response converter.
 */
public class AccessToken {

    /**
     * Field names stay in JSON key form, since Gson matches keys to field names.
     */
    String token_type;
    String access_token;


    public String getTokenType() {
        return token_type;
    }


    public String getAccessToken() {
        return access_token;
    }


}
