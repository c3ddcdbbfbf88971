/*
 * Draws a seven-segment digital clock with libGDX in a fixed 640 by 360 world. Each renderTime
 * call reads the current time, lays faint eights under all six digit places, then builds and draws
 * polygon sprites for the lit segments, the day and AM/PM text and a blinking colon. Color,
 * seconds display and 24-hour mode are loaded from preferences at construction and saved on every
 * change. One shared 1x1 solid texture, rebuilt by updateColor on each color change, tints all
 * segments, so a digit sprite takes the color that is current when its show method runs.
 */
package com.jalnetor.clock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.clock.enums.AppState;
import com.jalnetor.clock.enums.TimeDigitPlace;

import java.util.Calendar;

public class DisplayHandler {
    /**
     * Preference keys; readUserPreferredColor and writeUserPreferredConfiguration each handle all
     * three values together.
     */
    private static final String FILE_TAG_COLOR = "FILE_TAG_COLOR";
    private static final String FILE_TAG_SECONDS = "FILE_TAG_SECONDS";
    private static final String FILE_TAG_24HOUR = "FILE_TAG_24HOUR";
    /**
     * World size the camera shows; digit offsets, colon squares, text positions and the gear hit
     * box are all in these units, with the origin at bottom-left.
     */
    private static final int VIRTUAL_WIDTH = 640;
    private static final int VIRTUAL_HEIGHT = 360;
    /**
     * Alpha of the faint background eights and colon squares drawn by drawSkeleton.
     */
    private static final float SKELETON_ALPHA = 0.1f;
    /**
     * Each segment is a hexagon of 6 vertices and a digit has 7 segments, so a vertex template
     * holds 7 * 6 * 2 = 84 floats.
     */
    final short HEXAGON_SIDE_COUNT = 6;
    final short BCD_SIDE_COUNT = 7;
    /**
     * Rows are digits 0 to 9; columns are segments a to g in the same order as the hexagons in the
     * vertex templates: top, upper right, lower right, bottom, lower left, upper left, middle.
     */
    final boolean bcdNumberLayout[][] = {
//                    Segment: abcdefg
//                  ___
//                 |   |
//                  ___
//                 |   |
//                  ___
            {true, true, true, true, true, true, false},    // Digit: 0
            {false, true, true, false, false, false, false},   // 1
            {true, true, false, true, true, false, true},   // 2
            {true, true, true, true, false, false, true},   // 3
            {false, true, true, false, false, true, true},   // 4
            {true, false, true, true, false, true, true},   // 5
            {true, false, true, true, true, true, true},   // 6
            {true, true, true, false, false, false, false},   // 7
            {true, true, true, true, true, true, true},   // 8
            {true, true, true, true, false, true, true},   // 9
    };
    /**
     * Palette stepped through by pickNextDrawColor; the saved drawColorIndex indexes this array,
     * so reordering it changes which color a stored index gives.
     */
    final Color drawColorArray[] = {
            Color.RED,
            Color.GREEN,
            Color.BLUE,
            Color.BROWN,
            Color.CORAL,
            Color.CYAN,
            Color.DARK_GRAY,
            Color.GOLD,
            Color.GOLDENROD,
            Color.GRAY,
            Color.LIGHT_GRAY,
            Color.MAGENTA,
            Color.MAROON,
            Color.OLIVE,
            Color.ORANGE,
            Color.PINK,
            Color.PURPLE,
            Color.ROYAL,
            Color.SALMON,
            Color.SKY,
            Color.SLATE,
            Color.TAN,
            Color.TEAL,
            Color.VIOLET,
            Color.WHITE,
            Color.YELLOW
    };
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so the entry at
     * 0 is never chosen.
     */
    private final String[] daylist = {
            "--",
            "SUN",
            "MON",
            "TUE",
            "WED",
            "THU",
            "FRI",
            "SAT",
    };
    int drawColorIndex = 0;
    boolean is24HourFormat = false;
    boolean showSeconds = false;
    /**
     * When true, renderTime draws the gear texture at (10, 10), inside the box that
     * isSettingsCoordinate tests.
     */
    boolean showGearWheel = false;
    /**
     * Number of true entries in each bcdNumberLayout row; both the vertex and index arrays are
     * sized from it, so it must stay in step with that table.
     */
    final short[] bcdNumberSegmentCount = {6, 2, 5, 5, 4, 5, 6, 3, 7, 6};
    AppState appState = AppState.AWAKE;
    /**
     * Current color, Color.CLEAR while sleeping; drawSkeleton takes its red, green and blue for
     * the faint layer.
     */
    Color drawColor;
    Texture textureButton;
    BitmapFont font;
    private final String FILE_NAME = "Example_DigitalClock";
    private OrthographicCamera camera;
    ShapeRenderer shapeRenderer;
    PolygonSpriteBatch polyBatch;
    /**
     * 1x1 texture filled with the current color; every segment sprite samples it, and updateColor
     * replaces it on each color change.
     */
    Texture textureSolid;
    /**
     * Rebuilt by the show methods every frame; each holds the lit segments of one digit place.
     */
    PolygonSprite polyHourLsb;
    PolygonSprite polyHourMsb;
    PolygonSprite polyMinLsb;
    PolygonSprite polyMinMsb;
    PolygonSprite polySecLsb;
    PolygonSprite polySecMsb;

    public DisplayHandler() {
        // The generator is only needed to rasterize the font, so it is disposed right after.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("SourceSansProBlack.otf"));
        // Only these characters are rasterized, which cover AM, PM and the day names in daylist.
        font = createFont(generator, "AMPSUNOWEDTHFRI", 60f);
        generator.dispose();
        camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        // Centering the camera on half the world size puts world (0, 0) at the bottom-left of the
        // view.
        camera.position.set(VIRTUAL_WIDTH / 2, VIRTUAL_HEIGHT / 2, 0);
        camera.update();
        shapeRenderer = new ShapeRenderer();
        polyBatch = new PolygonSpriteBatch();
        // Must run after font and shapeRenderer exist, since setDrawColor passes the color to
        // both.
        readUserPreferredColor();
        polyBatch.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);
        textureButton = new Texture(Gdx.files.internal("gearwheel.png"));
    }

    private void readUserPreferredColor() {
        // Defaults apply on first run: index 0 (red), seconds hidden, 12-hour format.
        Preferences prefs = Gdx.app.getPreferences(FILE_NAME);
        drawColorIndex = prefs.getInteger(FILE_TAG_COLOR, 0);
        showSeconds = prefs.getBoolean(FILE_TAG_SECONDS, false);
        is24HourFormat = prefs.getBoolean(FILE_TAG_24HOUR, false);
        setDrawColor(drawColorArray[drawColorIndex]);
    }

    private void writeUserPreferredConfiguration() {
        Preferences prefs = Gdx.app.getPreferences(FILE_NAME);
        prefs.putInteger(FILE_TAG_COLOR, drawColorIndex);
        prefs.putBoolean(FILE_TAG_SECONDS, showSeconds);
        prefs.putBoolean(FILE_TAG_24HOUR, is24HourFormat);
        // Preferences are only persisted on flush; without it the puts above are not guaranteed to
        // be saved.
        prefs.flush();
    }

    public void pickNextDrawColor(boolean next) {
        // "next" steps backwards through the color list, wrapping at both ends
        if (next) {
            // Example: at index 0 with next true, the index wraps to 25, the last of the 26
            // colors.
            if (--drawColorIndex < 0) {
                drawColorIndex = drawColorArray.length - 1;
            }
        } else {
            if (++drawColorIndex >= drawColorArray.length) {
                drawColorIndex = 0;
            }
        }
        setDrawColor(drawColorArray[drawColorIndex]);
        // Each change is saved at once, together with the seconds and 24-hour flags.
        writeUserPreferredConfiguration();
    }

    public AppState getAppState() {
        return appState;
    }

    /**
     * Flips between AWAKE and SLEEPING and returns the new state; waking restores the palette
     * color from drawColorIndex, since drawColor was set to Color.CLEAR on sleep.
     */
    public AppState toogleSleep() {
        if (appState == AppState.AWAKE) {
            setDrawColor(Color.CLEAR);
            appState = AppState.SLEEPING;
        } else {
            setDrawColor(drawColorArray[drawColorIndex]);
            appState = AppState.AWAKE;
        }
        return appState;
    }

    public void set24HourFormat(boolean is24Hour) {
        is24HourFormat = is24Hour;
        writeUserPreferredConfiguration();
    }

    public void setShowSeconds(boolean showSec) {
        showSeconds = showSec;
        writeUserPreferredConfiguration();
    }

    private void setDrawColor(Color color) {
        drawColor = color;
        updateColor(color);
    }

    /**
     * Pushes the color to the shape renderer, the font and a fresh solid texture; the previous
     * texture is disposed, so sprites built from it must already have been drawn.
     */
    private void updateColor(Color color) {
        shapeRenderer.setColor(color);
        Pixmap pix = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pix.setColor(color);
        pix.fill();
        if (textureSolid != null)
            textureSolid.dispose();
        textureSolid = new Texture(pix);
        pix.dispose();
        font.setColor(color);
    }

    /**
     * Clears to black every frame; while SLEEPING nothing else is drawn, leaving a black screen.
     */
    public void renderTime() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        if (appState != AppState.SLEEPING) {
            Calendar cal = Calendar.getInstance();
            int millisecond = cal.get(Calendar.MILLISECOND);
            int second = cal.get(Calendar.SECOND);
            int minute = cal.get(Calendar.MINUTE);
            // HOUR runs 0 to 11 and HOUR_OF_DAY 0 to 23; the first feeds the 12-hour display, the
            // second the 24-hour display and AM/PM.
            int hour = cal.get(Calendar.HOUR);
            int hourofday = cal.get(Calendar.HOUR_OF_DAY);

            // The skeleton is drawn first so the lit digits land on top of it; it also leaves the
            // solid texture at full alpha for the sprites built next.
            drawSkeleton();

            polyBatch.begin();
            if (showGearWheel)
                polyBatch.draw(textureButton, 10, 10);
            if (is24HourFormat) {
                // Example: at 07:xx in 24-hour mode the tens digit is 0, so a lit 0 is shown
                // rather than a blank.
                showHourMsb((short) (hourofday / 10));
                polyHourMsb.draw(polyBatch);
                showHourLsb((short) (hourofday % 10));
            } else {
                // HOUR is 0 at both midnight and noon, which a 12-hour clock shows as 12.
                if (hour == 0) {
                    showHourMsb((short) 1);
                    polyHourMsb.draw(polyBatch);
                    showHourLsb((short) 2);
                } else if (hour > 9) {
                    showHourMsb((short) (hour / 10));
                    polyHourMsb.draw(polyBatch);
                    showHourLsb((short) (hour % 10));
                } else {
                    // For 1 to 9 no tens digit is drawn, so only the faint skeleton eight shows
                    // there. Example: 13:05 gives HOUR 1, drawn as a single 1 with PM.
                    showHourLsb((short) (hour % 10));
                }

                // AM/PM Indication
                if ((hourofday > 11) && (hourofday <= 23))
                    font.draw(polyBatch, "PM", 445, 50);
                else
                    font.draw(polyBatch, "AM", 445, 50);
            }

            // Day Indication
            int week = cal.get(Calendar.DAY_OF_WEEK);
            // The day name is drawn at 0.4 scale and the scale is then reset, so AM/PM on the next
            // frame is drawn at full size.
            font.getData().setScale(0.4f, 0.4f);
            font.draw(polyBatch, daylist[week], 300, 40);
            font.getData().setScale(1.0f);

            // polyHourLsb was rebuilt in whichever hour branch ran above.
            polyHourLsb.draw(polyBatch);

            showMinuteMsb((short) (minute / 10));
            showMinuteLsb((short) (minute % 10));
            polyMinMsb.draw(polyBatch);
            polyMinLsb.draw(polyBatch);

            // With seconds shown the colon stays lit; otherwise it is lit only in the first 500 ms
            // of each second, blinking once per second.
            if (showSeconds) {
                showSecondsMsb((short) (second / 10));
                showSecondsLsb((short) (second % 10));
                polySecMsb.draw(polyBatch);
                polySecLsb.draw(polyBatch);
                // The batch is ended before renderBlinkingDots begins the shape renderer, so the
                // two never draw at the same time.
                polyBatch.end();
                renderBlinkingDots();
            } else {
                polyBatch.end();
                if (millisecond < 500)
                    renderBlinkingDots();
            }
        }
    }

    /**
     * Draws every digit place as a faint 8 (all seven segments) plus the two colon squares at
     * SKELETON_ALPHA, so unlit segments stay faintly visible, then restores the texture, font and
     * shape color to the full-alpha drawColor.
     */
    private void drawSkeleton() {
        float red = drawColor.r, green = drawColor.g, blue = drawColor.b;
        // The show methods below pick up this translucent texture, since they read textureSolid
        // when they build their region.
        updateColor(new Color(red, green, blue, SKELETON_ALPHA));
        polyBatch.begin();

        showHourMsb((short) 8);
        polyHourMsb.draw(polyBatch);
        showHourLsb((short) 8);
        polyHourLsb.draw(polyBatch);

        showMinuteMsb((short) 8);
        polyMinMsb.draw(polyBatch);
        showMinuteLsb((short) 8);
        polyMinLsb.draw(polyBatch);

        showSecondsMsb((short) 8);
        polySecMsb.draw(polyBatch);
        showSecondsLsb((short) 8);
        polySecLsb.draw(polyBatch);

        // Ending the batch flushes the faint segments before updateColor at the end disposes their
        // texture.
        polyBatch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(new Color(red, green, blue, SKELETON_ALPHA));
        shapeRenderer.rect(310, 125, 20, 20);
        shapeRenderer.rect(310, 215, 20, 20);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        updateColor(new Color(red, green, blue, 1));
    }

    /**
     * Each show method replaces its sprite with one built from the current textureSolid and the
     * lit-segment polygon of the given digit at that place; the digit must be 0 to 9, as it
     * indexes the segment tables.
     */
    private void showHourMsb(short hour) {
        PolygonRegion polyRegHourMsb = new PolygonRegion(new TextureRegion(textureSolid),
                getBcdPolygonVertices(TimeDigitPlace.HOUR_MSB, hour), getBcdTriangleVertices(hour));
        polyHourMsb = new PolygonSprite(polyRegHourMsb);
    }

    private void showHourLsb(short hour) {
        PolygonRegion polyRegHourLsb = new PolygonRegion(new TextureRegion(textureSolid),
                getBcdPolygonVertices(TimeDigitPlace.HOUR_LSB, hour), getBcdTriangleVertices(hour));
        polyHourLsb = new PolygonSprite(polyRegHourLsb);
    }

    private void showMinuteMsb(short minute) {
        PolygonRegion polyRegMinMsb = new PolygonRegion(new TextureRegion(textureSolid),
                getBcdPolygonVertices(TimeDigitPlace.MINUTE_MSB, minute), getBcdTriangleVertices(minute));
        polyMinMsb = new PolygonSprite(polyRegMinMsb);
    }

    private void showMinuteLsb(short minute) {
        PolygonRegion polyRegMinLsb = new PolygonRegion(new TextureRegion(textureSolid),
                getBcdPolygonVertices(TimeDigitPlace.MINUTE_LSB, minute), getBcdTriangleVertices(minute));
        polyMinLsb = new PolygonSprite(polyRegMinLsb);
    }

    private void showSecondsMsb(short second) {
        PolygonRegion polyRegSecMsb = new PolygonRegion(new TextureRegion(textureSolid),
                getBcdPolygonVertices(TimeDigitPlace.SECOND_MSB, second), getBcdTriangleVertices(second));
        polySecMsb = new PolygonSprite(polyRegSecMsb);
    }

    private void showSecondsLsb(short second) {
        PolygonRegion polyRegSecLsb = new PolygonRegion(new TextureRegion(textureSolid),
                getBcdPolygonVertices(TimeDigitPlace.SECOND_LSB, second), getBcdTriangleVertices(second));
        polySecLsb = new PolygonSprite(polyRegSecLsb);
    }

    /**
     * dp is truncated to a whole pixel size; only the characters in charList get glyphs.
     */
    BitmapFont createFont(FreeTypeFontGenerator ftfg, String charList, float dp) {
        FreeTypeFontParameter ftp = new FreeTypeFontParameter();
        ftp.size = (int) dp;
        ftp.characters = charList;
        return ftfg.generateFont(ftp);
    }

    /**
     * Draws the two colon squares between hours and minutes in the shape renderer's current color.
     */
    private void renderBlinkingDots() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rect(310, 125, 20, 20);
        shapeRenderer.rect(310, 215, 20, 20);
        shapeRenderer.end();
    }

    /**
     * Returns x,y pairs for only the lit segments of one digit, shifted to its place on screen.
     * Unlit segments are skipped, so the output is compacted.
     */
    private float[] getBcdPolygonVertices(TimeDigitPlace digitPlace, short digit) {
        // Establish the location where the segment needs to be located
        int yOffset = 90;
        // Template for the large hour and minute digits, 120 by 200 units: seven hexagons of six
        // x,y pairs each, in segment order a to g.
        float polygonVertexTheme[] = {
//                  -  /\_
//                  | | | |
//                  _ \/--
                25, 200,
                15, 190,
                25, 180,

                95, 180,
                105, 190,
                95, 200,

                120, 180,
                110, 190,
                100, 180,
                100, 110,
                110, 100,
                120, 110,
                120, 90,
                110, 100,
                100, 90,
                100, 20,
                110, 10,
                120, 20,
                25, 20,
                15, 10,
                25, 0,

                95, 0,
                105, 10,
                95, 20,

                0, 20,
                10, 10,
                20, 20,
                20, 90,
                10, 100,
                0, 90,
                0, 110,
                10, 100,
                20, 110,
                20, 180,
                10, 190,
                0, 180,
                25, 110,
                15, 100,
                25, 90,
                95, 90,
                105, 100,
                95, 110,
        };

        // Same layout scaled to about 40 by 67 units for the smaller seconds digits.
        float polygonVertexSecondsTheme[] = {
//                  -  /\_
//                  | | | |
//                  _ \/--
                8, 67,
                5, 63,
                8, 60,

                32, 60,
                35, 63,
                32, 67,

                40, 60,
                37, 63,
                33, 60,
                33, 37,
                37, 33,
                40, 37,
                40, 30,
                37, 33,
                33, 30,
                33, 7,
                37, 3,
                40, 7,
                8, 7,
                5, 3,
                8, 0,

                32, 0,
                35, 3,
                32, 7,

                0, 7,
                3, 3,
                7, 7,
                7, 30,
                3, 33,
                0, 30,
                0, 37,
                3, 33,
                7, 37,
                7, 60,
                3, 63,
                0, 60,
                8, 37,
                5, 33,
                8, 30,
                32, 30,
                35, 33,
                32, 37,
        };
        // Horizontal arm offset
        int xOffset;
        // Hour and minute digits sit at y 90, while the seconds digits drop to y 10 at the right
        // edge. Example: HOUR_LSB moves the top bar's first vertex (25, 200) to (185, 290).
        if (digitPlace == TimeDigitPlace.HOUR_MSB) {
            xOffset = 10;
        } else if (digitPlace == TimeDigitPlace.HOUR_LSB) {
            xOffset = 160;
        } else if (digitPlace == TimeDigitPlace.MINUTE_MSB) {
            xOffset = 360;
        } else if (digitPlace == TimeDigitPlace.MINUTE_LSB) {
            xOffset = 500;
        } else if (digitPlace == TimeDigitPlace.SECOND_MSB) {
            xOffset = 535;
            yOffset = 10;
        } else {    // SecondsLSB
            xOffset = 580;
            yOffset = 10;
        }


        // Sized for the lit segments only. Example: digit 7 lights a, b and c, giving 3 * 6 * 2 =
        // 36 floats.
        float polygonVertex[] = new float[bcdNumberSegmentCount[digit] * HEXAGON_SIDE_COUNT * 2];
        // globalIndex walks all 84 template floats, while localIndex only advances when a segment
        // is copied.
        short globalIndex = 0;
        short localIndex = 0;
        short i, j;

        // The two branches differ only in which template they read.
        if ((digitPlace == TimeDigitPlace.SECOND_MSB) || digitPlace == TimeDigitPlace.SECOND_LSB) {
            // Create vertices according to the digit/number shape in 7 segment representation.
            for (i = 0; i < BCD_SIDE_COUNT; i++) {
                if (bcdNumberLayout[digit][i]) {
                    for (j = 0; j < HEXAGON_SIDE_COUNT; j++) {
                        polygonVertex[localIndex++] = xOffset + polygonVertexSecondsTheme[globalIndex++];
                        polygonVertex[localIndex++] = yOffset + polygonVertexSecondsTheme[globalIndex++];
                    }
                } else {
                    // Skipping an unlit segment still advances past its 12 template floats,
                    // keeping globalIndex aligned with the next segment.
                    globalIndex += HEXAGON_SIDE_COUNT * 2;
                }
            }
        } else {
            for (i = 0; i < BCD_SIDE_COUNT; i++) {
                if (bcdNumberLayout[digit][i]) {
                    for (j = 0; j < HEXAGON_SIDE_COUNT; j++) {
                        polygonVertex[localIndex++] = xOffset + polygonVertexTheme[globalIndex++];
                        polygonVertex[localIndex++] = yOffset + polygonVertexTheme[globalIndex++];
                    }
                } else {
                    globalIndex += HEXAGON_SIDE_COUNT * 2;
                }
            }
        }
        return polygonVertex;
    }

    // Each hexagonal segment is split into four triangles
    private short[] getBcdTriangleVertices(short digit) {

        // Indices refer to the compacted list from getBcdPolygonVertices, so the j-th lit segment
        // owns vertices j*6 to j*6+5; four triangles of three indices give 12 per segment, which
        // HEXAGON_SIDE_COUNT * 2 happens to equal.
        short triagVertex[] = new short[bcdNumberSegmentCount[digit] * HEXAGON_SIDE_COUNT * 2];
        short index = 0;
        short j;
        short offsetPos;

        for (j = 0; j < bcdNumberSegmentCount[digit]; j++) {
            offsetPos = (short) (j * HEXAGON_SIDE_COUNT);

            // The fan (0,1,2), (0,2,3), (0,3,5), (3,4,5) covers a hexagon whose vertices run in
            // order around its outline, as the templates list them.
            triagVertex[index++] = (short) (offsetPos + 0);
            triagVertex[index++] = (short) (offsetPos + 1);
            triagVertex[index++] = (short) (offsetPos + 2);

            triagVertex[index++] = (short) (offsetPos + 0);
            triagVertex[index++] = (short) (offsetPos + 2);
            triagVertex[index++] = (short) (offsetPos + 3);

            triagVertex[index++] = (short) (offsetPos + 0);
            triagVertex[index++] = (short) (offsetPos + 3);
            triagVertex[index++] = (short) (offsetPos + 5);

            triagVertex[index++] = (short) (offsetPos + 3);
            triagVertex[index++] = (short) (offsetPos + 4);
            triagVertex[index++] = (short) (offsetPos + 5);
        }
        return triagVertex;
    }

    /**
     * Frees only the solid color texture; dispose also calls it.
     */
    public void disposeTexture() {
        textureSolid.dispose();
    }

    /**
     * Releases every texture, renderer and font this object created; the object must not be drawn
     * with afterwards.
     */
    public void dispose() {
        font.dispose();
        shapeRenderer.dispose();
        polyBatch.dispose();
        disposeTexture();
        textureButton.dispose();
    }

    /**
     * Converts a touch position to world units, flipping y to the camera's bottom-up axis, and
     * tests the 35 by 35 box near the bottom-left corner where the gear icon sits.
     */
    public boolean isSettingsCoordinate(float screenX, float screenY) {
        Vector3 coords = camera.unproject(new Vector3(screenX, screenY, 0));
        return (coords.x > 5 && coords.x < 40) && (coords.y > 5 && coords.y < 40);
    }
}
