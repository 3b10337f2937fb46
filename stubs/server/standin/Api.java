package standin;

import java.util.List;

/**
 * One area of the stand-in backend: registers its paths on the server with
 * {@link StandInServer#on} (token required) or {@link StandInServer#open} (no token).
 */
public interface Api {

    /** Every area the server registers at start; add a new area class here. */
    List<Api> AREAS = List.of(
            new CommonApi(),
            new AccountApi(),
            new HomeApi(),
            new MineApi(),
            new MessageApi(),
            new MarketApi(),
            new OrderApi(),
            new TrainingApi(),
            new ServiceApi(),
            new ProductApi(),
            new CartApi(),
            new PayApi(),
            new IdeaApi(),
            new MatchApi(),
            new SearchApi());

    void register(StandInServer server);
}
