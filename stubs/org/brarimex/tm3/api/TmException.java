// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

public class TmException extends Exception {

    private static final long serialVersionUID = 1L;

    public TmException(String message) {
        super(message);
    }
}
