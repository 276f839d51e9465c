package achievements;

/** Provides the URLs of the SDK's endpoints. */
public interface EndpointUrlProvider {
}
