package Modelo;

import java.util.Iterator;

/**
 * Dimensionado del cableado de los equipos de la instalación
 *
 */
public class DimCableado implements iDimensionar {

    private Conductores _conductores;

    public DimCableado(Conductores cond) {

        _conductores = cond;


    }

//-----------------------------------------------------------------

    /**
     * Dimensiona los tramos definidos en el cableado
     * 
     */
     @Override
    public void dimensionar() {

        TramoCableado tramo;

        // The values of each section are refreshed first, because the cross-section is calculated
        // from its current length, current, voltage and voltage drop.
        _conductores.actualizarValoresTramos();

        for (Iterator<TramoCableado> i =
            _conductores.get_tramos().get_listaTramos().iterator(); i.hasNext();) {

            tramo = i.next();

            dimensionaTramo(tramo);


        }
        
    }

//-----------------------------------------------------------------

    /**
     * Dimensiona los tramos definidos en el cableado
     *
     * El parámetro texto permite indicar en cursiva un modelo de
     * equipo, por ejemplo el de un arrancador-regulador del aerogenerador
     */
     public void dimensionar(String texto) {

        TramoCableado tramo;

        _conductores.actualizarValoresTramos();

        for (Iterator<TramoCableado> i =
            _conductores.get_tramos().get_listaTramos().iterator(); i.hasNext();) {

            tramo = i.next();

            // After the first call the name starts with "<html>" and no longer matches. Later
            // calls therefore keep the text given the first time.
            if ((tramo.get_nombre() != null) && (tramo.get_nombre().startsWith("Aerogenerador y"))){
                tramo.set_nombre ("<html>"+tramo.get_nombre()+"<i>"+texto+"</i></html>");
            }
            dimensionaTramo(tramo);
        }
        
    }

//-----------------------------------------------------------------

   private void dimensionaTramo(TramoCableado tramo) {

        float L;
        float I, ro;
        float AV;
        float V;

        L = tramo.get_longitud();
        I = tramo.get_intensidad();
        ro = tramo.get_ro();
        AV = tramo.get_caidaTension();
        V = tramo.get_tension();

        //Calcula la sección
        tramo.set_seccion( getSeccion(L, I, ro, AV, V));

   }

//-----------------------------------------------------------------

   private float getSeccion(float L, float I, float ro, float AV,
           float V) {

       float s;

       // The factor 2 counts the outgoing and return conductors. Example: L=10, I=20, ρ=0.018,
       // ΔV=0.03 and V=24 give 7.2/0.72 = 10. A ΔV or V of 0 gives Infinity in float arithmetic,
       // with no exception.
       s=2*L*I*ro/(AV*V);

       return s;
   }

//-----------------------------------------------------------------



}
