package gallery.hidepictures.photovault.lockgallery.biz.story.player;

public final class PagerViewFactory implements StoryPlayerView.ViewToGpuProvider {
    public final GpuPagerCoordinator coordinator;

    public PagerViewFactory(GpuPagerCoordinator gpuPagerCoordinator) {
        this.coordinator = gpuPagerCoordinator;
    }

    /**
     * Returns whatever the coordinator's pageToView holds for position, cast to
     * StoryPeriodGpuView.
     */
    @Override
    public final StoryPeriodGpuView getFrameListener(int position) {
        return (StoryPeriodGpuView) this.coordinator.pageToView.get(position);
    }
}
