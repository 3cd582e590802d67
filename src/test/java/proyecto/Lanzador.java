package proyecto;

import Vista.Vista_2;

import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs proyecto_2.main in its own JVM, as a user starts it, and then acts as that user: "dialogo"
 * reads and closes each message box (printing its text); "salir", "menu" and "cerrar" end the
 * program with the Salir button, Archivo > Salir or the window's close box.
 */
public class Lanzador {

    public static void main(String[] args) throws Exception {
        String accion = args[0];
        Thread usuario = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(200);
                    SwingUtilities.invokeLater(() -> actuar(accion));
                }
            } catch (InterruptedException ex) {
                // fin
            }
        });
        usuario.setDaemon(true);
        usuario.start();
        proyecto_2.main(new String[0]);
    }

    private static void actuar(String accion) {
        for (Window w : Window.getWindows()) {
            if (!w.isShowing()) {
                continue;
            }
            JOptionPane pane = Aplicacion.buscar(w, JOptionPane.class);
            if (accion.equals("dialogo") && pane != null) {
                System.out.println("MENSAJE: " + pane.getMessage());
                w.dispose();
            } else if (w instanceof Vista_2) {
                if (accion.equals("salir")) {
                    ((JButton) Aplicacion.campo(w, "_bSal")).doClick();
                } else if (accion.equals("menu")) {
                    MenuItem salir = Aplicacion.campo(w, "_mArchivoSalir");
                    salir.dispatchEvent(new ActionEvent(salir, ActionEvent.ACTION_PERFORMED, salir.getLabel()));
                } else if (accion.equals("cerrar")) {
                    w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                }
            }
        }
    }
}
