/*
 * Launches the program: sets the platform look and feel, then builds a model and hands it to a
 * controller. If construction throws, a new view shows an error message and a controller built
 * without a model ends execution.
 */
package proyecto;

import Controlador.Controlador_2;

import Modelo.ModeloInterface;
import Modelo.Modelo_2;

import Vista.Vista_2;

import java.io.FileNotFoundException;

import javax.swing.UIManager;

public class proyecto_2 {

    private proyecto_2() {
    }

        public static void main(String[] args) {
        // ESTABLECE LA APARIENCIA DE LA INTERFAZ-USUARIO DEL SISTEMA
        try {
             // A look-and-feel failure only prints its trace, so launch continues.
             UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex){
             ex.printStackTrace();
        }
        // LANZA LA APLICACION
        try {
            ModeloInterface _modelo;
            _modelo = new Modelo_2();
            new Controlador_2(_modelo);
        } catch (FileNotFoundException fnfe){
            // A FileNotFoundException from building the model or controller is reported as a
            // missing database.
            new Vista_2().mostrarMensajeError("Falta la Base de Datos. ");
            new Controlador_2().terminarEjecucion();    
        } catch (Exception ex){
            // Any other exception is printed to standard error, then reported as an invalid
            // database.
            System.err.println(ex);
            new Vista_2().mostrarMensajeError("La Base de Datos no es v\u00e1lida. ");
            new Controlador_2().terminarEjecucion();
        }
    }
}
