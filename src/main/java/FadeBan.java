import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;

/**
* Applet: FadeBan
* Descripcion:
*  Mostrar un texto que aparece y desaparece poco a poco dejando una interfaz sobre color negro
* Caracteristicas:
* - Textos que pasan
* - Se puede parametrizar
* - Temporizador que provoca que vaya tal y tal de rápido
*/
public class FadeBan extends Applet implements Runnable  {

  // Hilos
  private Thread m_FadeBan;

  // Parametros
  // 1. Textos que salen (separados por '§')
  private String StrParm1="";
  private final String PARAM_Testo="Testo";

  // Generales
  private Graphics g_f; // Grafico de imagen
  private Image appoggio; // Imagen para evitar flickering
  private Font FadFont; // Fuente usada
  private int Colore=255; // Color en pasos del 0 al 255
  private String Parola=""; // Palabra a mostrar

  // Cuando el applet se detiene: deja de funcionar el hilo
  public void stop() {
    if (m_FadeBan!=null) {
      // Eliminamos el hilo
      m_FadeBan.stop();
      // Cleared so that start creates a new thread.
      m_FadeBan=null;
    }
  }

  public void paint(Graphics g) {
    // Si hay imagen para evitar flickering, se usa
    if (appoggio!=null) g.drawImage(appoggio,0,0,this);
  }

  // Informacion sobre los parametros que acepta el applet
  public String[][] getParameterInfo() {
    String[][] info = {
      { PARAM_Testo, "String", "Testo che passa fuori"}
    };
    return info;
  }

  // Redibujado: evitando el flickering borrando el fondo
  // previamente en el mismo metodo.
  public void update(Graphics g) {
    // Obtenemos los datos de la fuente usada
    FontMetrics fm=g_f.getFontMetrics(FadFont);
    int ParLarga=fm.stringWidth(Parola);

    // Borramos
    g_f.setColor(Color.black);
    g_f.fillRect(0,0, size().width,size().height);

    // Escribimos
    g_f.setColor(new Color(Colore,Colore,Colore));
    g_f.setFont(FadFont);
    // Centering uses the word's width in the font used.
    g_f.drawString(Parola,(size().width-ParLarga)/2,30);

    // Copies the off-screen image in one step, since the background is not cleared first.
    paint(g);
  }

  // Al arrancar el applet: funciona el hilo
  public void start() {
    if (m_FadeBan==null) {
      m_FadeBan=new Thread(this);
      m_FadeBan.start();
    }
  }

  // A continuacion se escribe el hilo de ejecucion
  public void run() {
    // En este ejemplo no se pide entrada por teclado
    StringTokenizer t=new StringTokenizer(StrParm1,"§");
    // With an empty parameter or only '§' separators there is no word, and the banner stays black.
    if (t.hasMoreTokens()) Parola=t.nextToken();

    while(true) {
      // Si hay problema de interrupcion se para el hilo
      try {
        while(true) {
          // Each 50 ms tick dims the text by 5, so 255 reaches 5 after 50 ticks (about 2.5 s); it
          // then resets to full white and moves to the next word, wrapping back to the first.
          if (Colore>5) { Colore-=5; } else { Colore=255;
            if (t.hasMoreTokens()) Parola=t.nextToken(); else {
              t=new StringTokenizer(StrParm1,"§"); if (t.hasMoreTokens()) Parola=t.nextToken();
            }
          }
          repaint();
          Thread.sleep(50);
        }
      } catch (InterruptedException e) { stop(); }
    }
  }

  // Este es el metodo que se ejecuta cada vez que se carga el applet
  public void init() {

    FadFont=new Font("Verdana",Font.BOLD,28);

    // Ahora leemos el parametro que buscamos y lo almacenamos
    String param=getParameter(PARAM_Testo); if (param!=null) StrParm1=param;

    // Evita el parpadeo, almacena la imagen
    appoggio=createImage(size().width,size().height);
    // update draws through g_f, so init must run before the first repaint.
    g_f=appoggio.getGraphics();

  }
}
