// Stand-in for the consent platform's request parameters: the under-age flag.
package consentapi;

public final class RequestParameters {
    public boolean underAge;

    public RequestParameters() {
    }

    public RequestParameters(RequestParameters other) {
        this.underAge = other.underAge;
    }
}
