// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.core.exception;

public class InvalidArgumentException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidArgumentException(String message) {
        super(message);
    }

    public InvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
