package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class AgentContract {
  public static final ZenvaDexService Companion = new ZenvaDexService(null);

  public static final ObjectType type = new ObjectType.Builder(StringDecoder.decode("")).build();
}
