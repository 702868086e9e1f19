/*
 * Composites the pmweather volumes post-processing pipeline after Iris finishes its level
 * rendering, by injecting at the tail of Iris's finalizeLevelRendering. It looks the pipeline up
 * through Veil and returns early if none is registered. Otherwise it saves the GL texture state,
 * runs a preparation hook and then the pipeline, and restores that state.
 */
package com.example.pmshaders.mixin;

import dev.protomanly.pmweather.shaders.ModShadersVeil;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.client.render.VeilRenderer;
import foundry.veil.api.client.render.post.PostPipeline;
import foundry.veil.api.client.render.post.PostProcessingManager;

import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.irisshaders.iris.pipeline.IrisRenderingPipeline", remap = false)
public class IrisPipelineMixin {

    private static final ResourceLocation PMWEATHER_VOLUMES =
            ResourceLocation.fromNamespaceAndPath("pmweather", "volumes");

    /**
     * Injecting at TAIL places the pipeline after all of Iris's own finalization, so its output is
     * drawn over the Iris frame.
     */
    @Inject(method = "finalizeLevelRendering", at = @At("TAIL"), remap = false)
    private void pmshaders$compositePmweatherCloudsAfterIris(CallbackInfo ci) {
        VeilRenderer renderer = VeilRenderSystem.renderer();

        PostProcessingManager postProcessing = renderer.getPostProcessingManager();
        PostPipeline pipeline = postProcessing.getPipeline(PMWEATHER_VOLUMES);
        // When the pipeline is not loaded, nothing runs and no GL state is touched.
        if (pipeline == null) {
            return;
        }

        PostPipeline.Context context = postProcessing.getPostPipelineContext();

        // Remember the active unit and the texture bound on unit 0 so they can be restored after the pipeline runs
        int oldActiveTexture = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
        // Unit 0 is made active only to read its binding, then the saved unit is restored.
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        int oldTexture0 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        GL13.glActiveTexture(oldActiveTexture);

        // The hook gets the same id, pipeline and context just before the run.
        ModShadersVeil.PreVeilPostProcessing(PMWEATHER_VOLUMES, pipeline, context);
        postProcessing.runPipeline(pipeline);

        // Unit 0 must be active while rebinding, because glBindTexture acts on the active unit.
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, oldTexture0);
        GL13.glActiveTexture(oldActiveTexture);
    }
}
