package proyecto;

import Controlador.Controlador_2;

import Modelo.Instalacion;
import Modelo.ModeloInterface;
import Modelo.Modelo_2;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SimpleThread extends Thread{
    Instalacion _ins;

    public SimpleThread(String name, Instalacion instal) {
        super(name);
         _ins = instal;
    }

    /**
     * Each thread builds its own model and controller; the installation is set before the
     * controller builds the window, so the window observes it, as Archivo > Abrir does.
     */
    public void run() {
       try {
            ModeloInterface mod = new Modelo_2();
            mod.set_instalacion(_ins);
            new Controlador_2(mod);
            mod.vistaCambiada();
           
            } catch (Exception ex) {
                // Failures are logged under proyecto_2's logger, not this class's.
                Logger.getLogger(proyecto_2.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    }
