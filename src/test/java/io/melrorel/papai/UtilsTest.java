/*
 * Plain JUnit tests, run without Robolectric, for Utils.converErrors and for
 * Paginator.generatePage. converErrors turns a JSON error body into an ApiError that holds a
 * message and a list of errors for each field.
 */
package io.melrorel.papai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.melrorel.papai.Auth.Utils;
import io.melrorel.papai.Auth.entities.ApiError;
import io.melrorel.papai.models.Paginator;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class UtilsTest {

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.get("application/json"), json);
    }

    @Test
    public void errorBodyBecomesApiError() {
        // The body's errors object maps each field to a list of messages.
        ApiError error = Utils.converErrors(body(
                "{\"message\": \"The given data was invalid.\", \"errors\": {\"email\": [\"The email field is required.\"]}}"));
        assertEquals("The given data was invalid.", error.getMessage());
        assertEquals(Collections.singletonList("The email field is required."), error.getErrors().get("email"));
    }

    @Test
    public void unreadableBodyGivesNull() {
        // A body that is not JSON yields null instead of an exception.
        assertNull(Utils.converErrors(body("Service Unavailable")));
    }

    @Test
    public void pageGivesTheNextItemNumber() {
        // Given 3, generatePage returns a one-item list holding 4.
        assertEquals(Collections.singletonList(4), new Paginator().generatePage(3));
    }
}
