/*
 * Builds, once when the class is first loaded, a fixed set of downloadable music tracks and a JSON
 * array text that describes them. Each track is a RemoteS3Resource given a file address, a hash
 * string and further constructor arguments; sixteen are kept in public fields and one only in a
 * local. The static block then reads every resource back through getUrl and getMd5 to fill the
 * name, local, md5 and remoteUrl keys of the JSON entries, so all resources must exist before that
 * text is built.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import com.ga.editor.basecommon.remote.RemoteS3Resource;

import kotlin.text.StringsKt;

/**
 * Holds only static state; nothing is created per instance, and every value is set in the static
 * initializer below.
 */
public final class StoryMusicCatalog {

    /**
     * The sixteen resource fields are final and assigned exactly once in the static block, as Java
     * requires; reading any of them from another class runs that block, which also builds
     * storyMusicJson.
     */
    public static final RemoteS3Resource calmLoFiLounge;

    public static final RemoteS3Resource chillInHoliday;

    public static final RemoteS3Resource christmasDayHasCome;

    public static final RemoteS3Resource endlessLove;

    public static final RemoteS3Resource fallingForYou;

    public static final RemoteS3Resource funkThatFeelings;

    public static final RemoteS3Resource happyCartoonStory;

    public static final RemoteS3Resource happyTogether;

    public static final RemoteS3Resource icedCoffee;

    public static final RemoteS3Resource memoryLane;

    public static final RemoteS3Resource ourSecretPlace;

    public static final RemoteS3Resource seedsInTheSky;

    public static final RemoteS3Resource sparklingWater;

    public static final RemoteS3Resource spiritualSpring;

    /**
     * A single string holding an array of seventeen objects; its entry order, starting with Warm
     * Bliss and ending with Trick or Treat, differs from both the field order and the construction
     * order, so list order is decided by the JSON text alone.
     */
    public static final String storyMusicJson;

    public static final RemoteS3Resource theJourneyAhead;

    public static final RemoteS3Resource trickOrTreat;

    static {
        // The first track exists only as this local, so other classes can reach it only through
        // its entry in storyMusicJson, where it is the one object with local set to true while all
        // sixteen others say false.
        RemoteS3Resource warmBliss = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Warm_Bliss.m4a", "3f126c241f22bbd70801fa0266c55d12", "", true);
        // Construction order has no effect on the output: each resource is only read when the JSON
        // text is concatenated, and every one is constructed before that statement runs.
        trickOrTreat = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Trick_or_Treat.m4a", "38536b949165d3ee851f9e24ffcae2f7", "", true);
        endlessLove = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Endless_Love.m4a", "43f15391fe39eb109175b2c750ba8ab5", "", true);
        icedCoffee = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Iced_Coffee.m4a", "6d14fbb28d95d8cedf8b64e6e94a14dc", "", true);
        spiritualSpring = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Spiritual_Spring.m4a", "454654638f856039b1bb1030e0e41a16", "", true);
        memoryLane = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Memory_Lane.m4a", "a8ea763b1d2c1fb1e58eef369d3eab43", "", true);
        ourSecretPlace = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Our_Secret_Place.m4a", "7a9a9af5e99ada201fed9eed805e3ee1", "", true);
        christmasDayHasCome = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Christmas_Day_Has_Come.m4a", "0879237a8cbbc00fe0b3f47621fffcec", "", true);
        funkThatFeelings = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Funk_That_Feelings.m4a", "72ac55854a6e1306594599797f43b35b", "", true);
        seedsInTheSky = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Seeds_in_the_Sky.m4a", "b7d14c4d31b4163466b6681b456bfdad", "", true);
        chillInHoliday = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Chill_in_Holiday.m4a", "b5144715feb90047d6546899dda6660d", "", true);
        fallingForYou = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Falling_for_You.m4a", "0d956ac4854386e8dfd934edca3ef24a", "", true);
        happyTogether = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Happy_Together.m4a", "a106e44a8263e4712fc4a09ed9081cce", "", true);
        calmLoFiLounge = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Calm_Lo-Fi_Lounge.m4a", "435ac3f248844796eceb56f82ad3f7a2", "", true);
        happyCartoonStory = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Happy_Cartoon_Story.m4a", "03af5c7ed3df41fcff6864d4e99db1f4", "", true);
        sparklingWater = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/Sparkling_Water.m4a", "a9fa88222f66c420d5eb5713e91cc534", "", true);
        theJourneyAhead = new RemoteS3Resource("https://assets.example/appself/gallery.hidepictures.photovault.lockgallery/story_music_new/The_Journey_Ahead.m4a", "a2afdbbe480181846b212bed40b72ccb", "", true);
        // trimIndent drops the first and last lines because they are blank, then removes the
        // smallest common indent of the rest, the eight spaces before the opening bracket. So the
        // result starts with '[' and ends with ']', an entry line indented ten spaces keeps two,
        // and the one object line indented eleven keeps three, which a JSON parser treats as
        // whitespace.
        storyMusicJson = StringsKt.trimIndent("\n        [\n          {\n            \"name\": \"Warm Bliss\",\n            \"local\": true,\n            \"md5\": " + warmBliss.getMd5() + ",\n            \"remoteUrl\": \"" + warmBliss.getUrl() + "\"\n          },\n           {\n            \"name\": \"Chill in Holiday\",\n            \"local\": false,\n            \"md5\": " + chillInHoliday.getMd5() + ",\n            \"remoteUrl\": \"" + chillInHoliday.getUrl() + "\"\n          },\n          {\n            \"name\": \"Endless Love\",\n            \"local\": false,\n            \"md5\": " + endlessLove.getMd5() + ",\n            \"remoteUrl\": \"" + endlessLove.getUrl() + "\"\n          },\n          {\n            \"name\": \"Memory Lane\",\n            \"local\": false,\n            \"md5\": " + memoryLane.getMd5() + ",\n            \"remoteUrl\": \"" + memoryLane.getUrl() + "\"\n          },\n          {\n            \"name\": \"Spiritual Spring\",\n            \"local\": false,\n            \"md5\": " + spiritualSpring.getMd5() + ",\n            \"remoteUrl\": \"" + spiritualSpring.getUrl() + "\"\n          },\n          {\n            \"name\": \"Iced Coffee\",\n            \"local\": false,\n            \"md5\": " + icedCoffee.getMd5() + ",\n            \"remoteUrl\": \"" + icedCoffee.getUrl() + "\"\n          },\n          {\n            \"name\": \"Funk That Feelings\",\n            \"local\": false,\n            \"md5\": " + funkThatFeelings.getMd5() + ",\n            \"remoteUrl\": \"" + funkThatFeelings.getUrl() + "\"\n          },\n          {\n            \"name\": \"Seeds in the Sky\",\n            \"local\": false,\n            \"md5\": " + seedsInTheSky.getMd5() + ",\n            \"remoteUrl\": \"" + seedsInTheSky.getUrl() + "\"\n          },\n          {\n            \"name\": \"Falling for You\",\n            \"local\": false,\n            \"md5\": " + fallingForYou.getMd5() + ",\n            \"remoteUrl\": \"" + fallingForYou.getUrl() + "\"\n          },\n          {\n            \"name\": \"Happy Cartoon Story\",\n            \"local\": false,\n            \"md5\": " + happyCartoonStory.getMd5() + ",\n            \"remoteUrl\": \"" + happyCartoonStory.getUrl() + "\"\n          },\n          {\n            \"name\": \"Calm Lo-Fi Lounge\",\n            \"local\": false,\n            \"md5\": " + calmLoFiLounge.getMd5() + ",\n            \"remoteUrl\": \"" + calmLoFiLounge.getUrl() + "\"\n          },\n          {\n            \"name\": \"The Journey Ahead\",\n            \"local\": false,\n            \"md5\": " + theJourneyAhead.getMd5() + ",\n            \"remoteUrl\": \"" + theJourneyAhead.getUrl() + "\"\n          },\n          {\n            \"name\": \"Happy Together\",\n            \"local\": false,\n            \"md5\": " + happyTogether.getMd5() + ",\n            \"remoteUrl\": \"" + happyTogether.getUrl() + "\"\n          },\n          {\n            \"name\": \"Sparkling Water\",\n            \"local\": false,\n            \"md5\": " + sparklingWater.getMd5() + ",\n            \"remoteUrl\": \"" + sparklingWater.getUrl() + "\"\n          },\n          {\n            \"name\": \"Our Secret Place\",\n            \"local\": false,\n            \"md5\": " + ourSecretPlace.getMd5() + ",\n            \"remoteUrl\": \"" + ourSecretPlace.getUrl() + "\"\n          },\n          {\n            \"name\": \"Christmas Day Has Come\",\n            \"local\": false,\n            \"md5\": " + christmasDayHasCome.getMd5() + ",\n            \"remoteUrl\": \"" + christmasDayHasCome.getUrl() + "\"\n          },\n          {\n            \"name\": \"Trick or Treat\",\n            \"local\": false,\n            \"md5\": " + trickOrTreat.getMd5() + ",\n            \"remoteUrl\": \"" + trickOrTreat.getUrl() + "\"\n          }\n        ]\n    ");
    }
}
