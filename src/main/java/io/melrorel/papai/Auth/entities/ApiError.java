/*
 * Error payload decoded from a response body: a message plus lists of messages keyed by field
 * name.
 */
package io.melrorel.papai.Auth.entities;

import java.util.List;
import java.util.Map;

public class ApiError {

    String message;
    Map<String, List<String>> errors;


    public String getMessage() {
        return message;
    }


    public Map<String, List<String>> getErrors() {
        return errors;
    }


}
