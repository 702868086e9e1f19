/*
 * Calls the mixin's callback handler by reflection and checks that PreVeilPostProcessing never
 * ran, since that stub method is the only shown code that sets prepared.
 */
package com.example.pmshaders.mixin;
import dev.protomanly.pmweather.shaders.ModShadersVeil;
import java.lang.reflect.Method;
import org.junit.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
public class IrisPipelineMixinTest {
    @Test
    public void withNoPipelineLoadedReturnsWithoutGl() throws Exception {
        Method handler = IrisPipelineMixin.class.getDeclaredMethod("pmshaders$compositePmweatherCloudsAfterIris", CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(new IrisPipelineMixin(), new CallbackInfo("finalizeLevelRendering", true));
        // prepared is static and never reset, so an earlier write would fail this.
        Assert.assertNull(ModShadersVeil.prepared);
    }
}
