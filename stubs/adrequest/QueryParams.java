// Stands in for the ads SDK's ad query parameters.
package adrequest;

import java.util.Map;

public final class QueryParams {
    public final String query;
    public final String pubId;
    public final String appVersion;
    public final Map<String, String> extras;

    public QueryParams(String query, String pubId, String appVersion, Map<String, String> extras) {
        this.query = query;
        this.pubId = pubId;
        this.appVersion = appVersion;
        this.extras = extras;
    }
}
