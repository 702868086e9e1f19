// Stand-in for PMWeather's ModShadersVeil.
package dev.protomanly.pmweather.shaders;
import foundry.veil.api.client.render.post.PostPipeline;
import net.minecraft.resources.ResourceLocation;
public class ModShadersVeil {
    public static ResourceLocation prepared;
    public static void PreVeilPostProcessing(ResourceLocation id, PostPipeline pipeline, PostPipeline.Context context) { prepared = id; }
}
