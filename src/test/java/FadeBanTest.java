/*
 * Checks that FadeBan, hosted in a visible Frame whose stub answers only the applet's first
 * declared parameter with two §-separated words, fades its words and moves from one to the next,
 * and that stop freezes drawing while start resumes it. Each check paints the applet into an
 * offscreen image on the event thread and reduces it to the brightest blue level, the lit text
 * width and the corner colour. It then polls until a condition holds or 20 seconds pass.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Ospita FadeBan come un host: stub dei parametri, Frame visibile, init() e start()
public class FadeBanTest {

  private Frame finestra;
  private FadeBan applet;

  @Before public void ospita() {
    applet=new FadeBan();
    // The name comes from the applet's own getParameterInfo, so the stub matches whatever its
    // first entry declares; any other name gets null.
    final String nome=applet.getParameterInfo()[0][0];
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String n) { return nome.equals(n) ? "Uno§Lunghissima" : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int w, int h) {}
    });
    finestra=new Frame();
    finestra.setLayout(null);
    finestra.setSize(400,150);
    finestra.add(applet);
    // The 300x50 bounds match the image size used in foto.
    applet.setBounds(0,0,300,50);
    finestra.setVisible(true);
    applet.init();
    applet.start();
  }

  @After public void chiudi() {
    applet.stop();
    finestra.dispose();
  }

  // Dipinge l'applet in un'immagine, nel thread degli eventi come update
  private BufferedImage foto() throws Exception {
    BufferedImage img=new BufferedImage(300,50,BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> applet.paint(img.getGraphics()));
    return img;
  }

  // { grigio piu' chiaro, larghezza del testo, colore dell'angolo }
  private int[] guarda() throws Exception {
    BufferedImage img=foto();
    int grigio=0, min=300, max=-1;
    for (int x=0; x<300; x++) for (int y=0; y<50; y++) {
      // Only the blue byte is read, so a pixel counts as lit when its blue component is above
      // zero; since x only grows, max ends at the last lit column.
      int c=img.getRGB(x,y)&0xff;
      if (c>0) { grigio=Math.max(grigio,c); min=Math.min(min,x); max=x; }
    }
    // For text lit from x=10 to x=40 the width is 30.
    return new int[] { grigio, max-min, img.getRGB(0,0)&0xffffff };
  }

  private int[] aspetta(Predicate<int[]> condizione) throws Exception {
    long fine=System.currentTimeMillis()+20000;
    while (System.currentTimeMillis()<fine) {
      int[] visto=guarda();
      if (condizione.test(visto)) return visto;
      Thread.sleep(5);
    }
    throw new AssertionError("Condizione mai vista");
  }

  @Test public void leParoleSbiadisconoESiSeguono() throws Exception {
    // Fondo nero con la prima parola
    int[] uno=aspetta(v -> v[2]==0 && v[0]>0);
    // The same width with a dimmer maximum means the first word is fading.
    aspetta(v -> v[1]==uno[1] && v[0]<uno[0]);
    // Lit pixels at a different width mean the next word is showing.
    int[] lunga=aspetta(v -> v[0]>0 && v[1]!=uno[1]);
    assertTrue(lunga[1]>uno[1]);
    aspetta(v -> v[1]==uno[1]);
  }

  @Test public void stopFermaEStartRiparte() throws Exception {
    aspetta(v -> v[0]>0);
    applet.stop();
    // After a 200 ms pause, two snapshots taken 500 ms apart must match exactly.
    Thread.sleep(200);
    int[] fermo=guarda();
    Thread.sleep(500);
    assertArrayEquals(fermo,guarda());
    applet.start();
    // After restarting, any change in the three values counts as drawing having resumed.
    aspetta(v -> !Arrays.equals(v,fermo));
  }
}
