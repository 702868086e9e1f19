// Stand-in for Veil's PostProcessingManager.
package foundry.veil.api.client.render.post;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public class PostProcessingManager {
    /**
     * Filled only by direct puts; Veil loads pipelines from resources.
     */
    public final Map<ResourceLocation, PostPipeline> pipelines = new HashMap<>();
    private final PostPipeline.Context context = new PostPipeline.Context() {};
    public PostPipeline getPipeline(ResourceLocation id) { return pipelines.get(id); }
    public PostPipeline.Context getPostPipelineContext() { return context; }
    public void runPipeline(PostPipeline pipeline) { pipeline.apply(context); }
}
